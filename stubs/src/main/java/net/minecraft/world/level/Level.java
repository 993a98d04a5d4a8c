// Stand-in for Minecraft's Level: its entities, and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    /** What was played here, one line per sound. */
    public final List<String> playedSounds = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final MinecraftServer server;

    public Level(boolean clientSide, MinecraftServer server) {
        this.clientSide = clientSide;
        this.server = server;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvents sound, SoundSource source,
            float volume, float pitch) {
        // Only records a line of text; nothing is sent to players, and the excepted player is
        // ignored.
        playedSounds.add(sound + " " + source + " at " + x + " " + y + " " + z + " " + volume + " " + pitch);
    }

    /**
     * Adds every entity, a repeated one included; Minecraft's server refuses an entity whose UUID
     * it already holds.
     */
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    /** Drops removed entities, then ticks the others. */
    public void tick() {
        entities.removeIf(Entity::isRemoved);
        List.copyOf(entities).forEach(Entity::tick);
    }
}
