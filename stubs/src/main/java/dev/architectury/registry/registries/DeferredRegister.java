// Stand-in for Architectury's DeferredRegister: entries are built when register() runs.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class DeferredRegister<T> {
    private final List<RegistrySupplier<? extends T>> entries = new ArrayList<>();

    private DeferredRegister() {}

    /**
     * modId and the registry key are ignored, so register() builds entries into no game registry,
     * unlike Architectury.
     */
    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registry) {
        return new DeferredRegister<>();
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<R> factory) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(factory);
        entries.add(entry);
        return entry;
    }

    public void register() {
        entries.forEach(RegistrySupplier::build);
    }
}
