// Stand-in for Architectury API's DeferredRegister (not the library's code): entries are queued, and register()
// puts the queued ones into the game's registry under the mod's namespace.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    private final String modId;
    private final Registry<T> registry;
    private final Map<ResourceLocation, Supplier<? extends T>> queued = new LinkedHashMap<>();

    private DeferredRegister(String modId, Registry<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, BuiltInRegistries.registry(key));
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        ResourceLocation location = new ResourceLocation(modId, id);
        queued.put(location, supplier);
        return new RegistrySupplier<>(registry, location);
    }

    /**
     * A second call registers whatever was queued since the first and does not throw, unlike
     * Architectury, which refuses to register a deferred register twice.
     */
    public void register() {
        queued.forEach((id, supplier) -> Registry.register(registry, id, supplier.get()));
        queued.clear();
    }
}
