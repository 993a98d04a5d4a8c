// Stand-in for Architectury's Platform: the working directory is the game directory.
package dev.architectury.platform;

import dev.architectury.utils.Env;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;

public final class Platform {
    public static Path getConfigFolder() {
        return Path.of("config").toAbsolutePath();
    }

    /** CLIENT where a game client runs, else SERVER (a dedicated server). */
    public static Env getEnvironment() {
        return Minecraft.getInstance() != null ? Env.CLIENT : Env.SERVER;
    }

    private Platform() {}
}
