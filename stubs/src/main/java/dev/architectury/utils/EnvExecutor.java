// Stand-in for Architectury's EnvExecutor.
package dev.architectury.utils;

import dev.architectury.platform.Platform;
import java.util.function.Supplier;

public final class EnvExecutor {
    /** Runs the task only in the given environment; elsewhere the supplier is never called. */
    public static void runInEnv(Env env, Supplier<Runnable> task) {
        if (Platform.getEnvironment() == env) {
            task.get().run();
        }
    }

    private EnvExecutor() {}
}
