// Stand-in for Minecraft's Component: a translated text from the loaded lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
    /** Lang key to text, filled by whoever loads the lang files. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The text with its arguments, or the key where no lang file has it. */
    public String getString() {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
