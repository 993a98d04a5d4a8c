package net.drameto.item_magnet.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import dev.architectury.platform.Platform;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;

/**
 * Configuração do Item Magnet lida de config/item_magnet.json. Se o arquivo não existe, ele é criado
 * com os padrões (min 1, max 24). Em runtime, o raio escolhido pelo jogador é sempre limitado pelo
 * mínimo e máximo desta config.
 */
public final class MagnetConfig {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Raio mínimo e máximo configuráveis. Não deixamos nunca passar de 128. */
    private static final int HARD_LIMIT = 128;

    /**
     * Field names are the JSON keys, so renaming them breaks existing config files.
     */
    public int ranged_min = 1;
    public int ranged_max = 24;

    private static MagnetConfig instance;

    /**
     * Lazy singleton; the first call reads, or creates, the file.
     */
    public static synchronized MagnetConfig get() {
        if (instance == null) {
            reload();
        }
        return instance;
    }

    /**
     * Also rewrites the file on every call, including when it already exists.
     */
    public static synchronized void reload() {
        Path path = configPath();
        MagnetConfig config = new MagnetConfig();

        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson returns null for an empty file, leaving the defaults in place. Keys missing
                // from the file keep the field defaults.
                MagnetConfig read = GSON.fromJson(reader, MagnetConfig.class);
                if (read != null) {
                    config = read;
                }
            } catch (Exception e) {
                // Não deixamos o jogo quebrar por causa do json. Se não conseguir ler, usamos os padrões.
                LOGGER.error("[item_magnet] Falha ao ler a config, usando padroes", e);
            }
        }

        // Segurança, nunca deixamos passar de 128, e o mínimo não pode ser maior que o máximo.
        config.ranged_min = clamp(config.ranged_min, 1, HARD_LIMIT);
        // The max is clamped after the min and uses it as its floor, so max >= min always holds.
        // For example, min 30 and max 10 become 30 and 30; min 200 becomes 128.
        config.ranged_max = clamp(config.ranged_max, config.ranged_min, HARD_LIMIT);

        instance = config;
        // Failures are logged only; the in-memory config is still used.
        write(); // Persiste o arquivo (cria ou corrige valores fora do limite)
    }

    private static void write() {
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            LOGGER.error("[item_magnet] Falha ao escrever a config", e);
        }
    }

    /** Limita um raio solicitado ao intervalo [min, max] da config. */
    public int clampRanged(int value) {
        // Bounds come from this instance, which reload() has already normalised so min <= max.
        return clamp(value, ranged_min, ranged_max);
    }

    /** Raio padrão (12 se couber na faixa, senão o limite mais próximo). */
    public int defaultRanged() {
        // With min 1 and max 24 this is 12; with max 8 it is 8; with min 20 it is 20.
        return clampRanged(12);
    }

    /**
     * If min > max the result is min, because Math.max is applied last.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static Path configPath() {
        return Platform.getConfigFolder().resolve("item_magnet.json");
    }
}
