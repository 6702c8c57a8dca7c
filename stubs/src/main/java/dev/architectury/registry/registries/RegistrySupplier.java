// Stand-in for Architectury API's RegistrySupplier (not the library's code): looks its entry up in the registry.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class RegistrySupplier<T> implements Supplier<T> {
    private final Registry<? super T> registry;
    private final ResourceLocation id;

    RegistrySupplier(Registry<? super T> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = registry.m_7745_(id);
        if (value == null) {
            throw new NullPointerException("Registry entry not present: " + id);
        }
        return (T) value;
    }
}
