// Stand-in for Minecraft's DeltaTracker; the frame's partial tick is not modelled.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {};
}
