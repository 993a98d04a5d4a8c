/*
 * Carries a client's chosen ranged value to the server as a custom packet. The client calls
 * sendSetRanged, the value travels as a variable-length int, and the handler registered by init
 * clamps it through MagnetConfig and stores it per player UUID.
 */
package net.drameto.item_magnet.network;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.drameto.item_magnet.config.MagnetConfig;
import net.drameto.item_magnet.magnet.ServerRangedState;

public final class ModNetworking {

    public record SetRangedPayload(int ranged) implements CustomPacketPayload {
        public static final Type<SetRangedPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("item_magnet", "set_ranged"));

        /**
         * The codec writes the single int as a VAR_INT and rebuilds the record through its
         * constructor, so both sides read and write the same one field.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SetRangedPayload> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT,
                SetRangedPayload::ranged,
                SetRangedPayload::new
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    private ModNetworking() {
    }

    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, SetRangedPayload.TYPE, SetRangedPayload.CODEC, ModNetworking::onSetRanged);
    }

    public static void sendSetRanged(int value) {
        NetworkManager.sendToServer(new SetRangedPayload(value));
    }

    private static void onSetRanged(SetRangedPayload payload, NetworkManager.PacketContext context) {
        // The state update goes through context.queue so it runs on the game thread rather than on
        // the network thread that decoded the packet.
        context.queue(() -> {
            Player player = context.getPlayer();
            if (player instanceof ServerPlayer sp) {
                // Clamping first keeps a client-sent value outside the configured range from ever
                // being stored.
                ServerRangedState.set(sp.getUUID(), MagnetConfig.get().clampRanged(payload.ranged()));
            }
        });
    }
}
