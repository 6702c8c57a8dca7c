// Stand-in for Minecraft 1.20.1's ResourceKey (not the game's code): names a registry.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(location);
    }

    public ResourceLocation location() {
        return location;
    }
}
