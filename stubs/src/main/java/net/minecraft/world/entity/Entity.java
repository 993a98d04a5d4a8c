// Stand-in for Minecraft's Entity: a box in a level that moves by its delta movement each tick.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    /**
     * Nothing in this stub reads it; in Minecraft a set flag makes the server send the entity's
     * motion to clients.
     */
    public boolean hurtMarked;
    public boolean noPhysics;
    private final int id = ++nextId;
    private final UUID uuid;
    private Level level;
    private final double width;
    private final double height;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean glowingTag;
    private boolean removed;

    public Entity(Level level, UUID uuid, double width, double height) {
        this.level = level;
        this.uuid = uuid;
        this.width = width;
        this.height = height;
    }

    /**
     * Adds the whole delta movement with no collision, gravity or drag, which Minecraft's movement
     * code would apply.
     */
    public void tick() {
        position = position.add(deltaMovement);
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public float getBbHeight() {
        return (float) height;
    }

    /** Feet at the position, width across x and z. */
    public AABB getBoundingBox() {
        double half = width / 2;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + height, getZ() + half);
    }

    public double distanceToSqr(Vec3 point) {
        Vec3 d = position.subtract(point);
        return d.x() * d.x() + d.y() * d.y() + d.z() * d.z();
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean hasGlowingTag() {
        return glowingTag;
    }

    public void setGlowingTag(boolean glowingTag) {
        this.glowingTag = glowingTag;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }
}
