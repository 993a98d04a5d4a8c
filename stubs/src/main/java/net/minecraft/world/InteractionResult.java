// Stand-in for Minecraft's InteractionResult: PASS is what an item without a use returns.
package net.minecraft.world;

public enum InteractionResult { PASS, CONSUME }
