// Stand-in for Minecraft's MobEffects: the effects are named, not rendered.
package net.minecraft.world.effect;

public enum MobEffects { GLOWING }
