package net.drameto.item_magnet.magnet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.drameto.item_magnet.config.MagnetConfig;

/**
 * Estado do raio configurado por jogador, guardado no servidor. O valor guardado é limitado ao
 * mínimo e ao máximo de MagnetConfig via clamp.
 */
public final class ServerRangedState {

    /**
     * Players who never set a radius have no entry.
     */
    private static final Map<UUID, Integer> VALUES = new HashMap<>();

    private ServerRangedState() {}

    public static int get(UUID playerId) {
        // An unknown player gets the current config default rather than a stored value.
        return VALUES.getOrDefault(playerId, MagnetConfig.get().defaultRanged());
    }

    public static void set(UUID playerId, int value) {
        // Clamped against the config active at store time; readers clamp again on use.
        VALUES.put(playerId, MagnetConfig.get().clampRanged(value));
    }

    public static void remove(UUID playerId) {
        VALUES.remove(playerId);
    }
}
