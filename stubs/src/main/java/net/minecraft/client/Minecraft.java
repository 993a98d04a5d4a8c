// Stand-in for Minecraft's client: its player, options, font and integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;

    public Player player;
    public final Options options = new Options();
    public final Font font = new Font();
    private final MinecraftServer singleplayerServer;

    public Minecraft(MinecraftServer singleplayerServer) {
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Always gives the server passed in, even before a world is joined, whereas the game returns
     * null there.
     */
    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }
}
