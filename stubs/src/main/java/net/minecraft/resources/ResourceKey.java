// Stand-in for Minecraft 1.20.1: a typed key, an id inside a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Keys are equal by value here, while Minecraft interns them as one instance per key.
 */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }
}
