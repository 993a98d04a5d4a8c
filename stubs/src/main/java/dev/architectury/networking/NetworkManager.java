// Stand-in for Architectury's NetworkManager: a payload sent to the integrated server is encoded,
// decoded and handed to its receiver, which queues work on the server thread.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public final class NetworkManager {
    private static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, PacketContext>> C2S =
            new HashMap<>();

    public enum Side { S2C, C2S }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    /** Only client-to-server receivers have a sender here; the others are kept nowhere. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerReceiver(
            Side side,
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            NetworkReceiver<T> receiver) {
        // Receivers for any side other than C2S are dropped in this stub, while Architectury
        // registers S2C receivers on the client.
        if (side == Side.C2S) {
            C2S.put(type, (payload, context) -> {
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
                codec.encode(buf, (T) payload);
                receiver.receive(codec.decode(buf), context);
            });
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        MinecraftServer server = client.getSingleplayerServer();
        // The payload goes through its codec in process and reaches the receiver at once on the
        // calling thread. Architectury sends it over the connection instead.
        C2S.get(payload.type()).accept(payload, new PacketContext() {
            @Override
            public Player getPlayer() {
                return server.getPlayerList().getPlayer(client.player.getUUID());
            }

            @Override
            public void queue(Runnable task) {
                server.execute(task);
            }
        });
    }

    private NetworkManager() {}
}
