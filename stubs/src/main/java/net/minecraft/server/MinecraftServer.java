// Stand-in for Minecraft's server: its players, levels and a queue of tasks for its thread.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public List<ServerLevel> getAllLevels() {
        return levels;
    }

    /** Runs the task at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One server tick: the queued tasks, then every level's entities. */
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        levels.forEach(Level::tick);
    }
}
