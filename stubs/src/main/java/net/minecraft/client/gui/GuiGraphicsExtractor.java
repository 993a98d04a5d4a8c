// Stand-in for Minecraft's GuiGraphicsExtractor: keeps what a frame draws instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    /** What was drawn this frame, one line per text. */
    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("\"%s\" at %d,%d color %08X%s", text.getString(), x, y, color, shadow ? " with shadow" : ""));
    }
}
