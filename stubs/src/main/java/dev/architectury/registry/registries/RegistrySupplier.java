// Stand-in for Architectury's RegistrySupplier: the entry that DeferredRegister.register() builds.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

/**
 * Architectury's RegistrySupplier is an interface, with getId and isPresent beyond get.
 */
public final class RegistrySupplier<T> implements Supplier<T> {
    private final Supplier<T> factory;
    private T value;

    RegistrySupplier(Supplier<T> factory) {
        this.factory = factory;
    }

    void build() {
        if (value == null) {
            value = factory.get();
        }
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry entry not present yet");
        }
        return value;
    }
}
