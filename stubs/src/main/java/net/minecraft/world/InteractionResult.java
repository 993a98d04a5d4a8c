// Stand-in for Minecraft's InteractionResult: PASS lets the game try the other hand.
package net.minecraft.world;

public enum InteractionResult { PASS, CONSUME }
