// Stand-in for Minecraft's client Options.
package net.minecraft.client;

public class Options {
    /** F1: the GUI is hidden. */
    public boolean hideGui;
}
