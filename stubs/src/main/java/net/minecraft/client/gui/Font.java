// Stand-in for Minecraft's Font: every glyph 5 pixels wide plus 1 of spacing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
