// Stand-in for Minecraft's SoundEvents: the sounds are named, not played.
package net.minecraft.sounds;

public enum SoundEvents { AMETHYST_BLOCK_CHIME }
