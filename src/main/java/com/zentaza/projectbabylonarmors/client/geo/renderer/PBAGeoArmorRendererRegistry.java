/*
 * Maps armor item ids to renderer factories and lazily builds one renderer per id on first lookup,
 * reusing it afterwards. register fills the factory map, and every getRenderer overload funnels
 * into the ResourceLocation version, which checks the cache before the factory map. Every method
 * locks the class, so both HashMaps are only touched under that lock.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Registers and caches GeckoLib armor renderers per armor item.
 */
public final class PBAGeoArmorRendererRegistry {
    /**
     * Re-registering an id replaces its factory, but a renderer already cached for that id keeps
     * being returned until clearCache runs.
     */
    private static final Map<ResourceLocation, Supplier<? extends GeoArmorRenderer<?>>> FACTORIES = new HashMap<>();
    private static final Map<ResourceLocation, GeoArmorRenderer<?>> CACHE = new HashMap<>();

    private PBAGeoArmorRendererRegistry() {
    }

    public static synchronized void register(ResourceLocation itemId, Supplier<? extends GeoArmorRenderer<?>> factory) {
        FACTORIES.put(Objects.requireNonNull(itemId), Objects.requireNonNull(factory));
    }

    public static synchronized GeoArmorRenderer<?> getRenderer(ItemStack stack) {
        return getRenderer(stack.m_41720_());
    }

    public static synchronized GeoArmorRenderer<?> getRenderer(ResourceLocation itemId) {
        if (itemId == null) {
            return null;
        }

        GeoArmorRenderer<?> cachedRenderer = CACHE.get(itemId);
        if (cachedRenderer != null) {
            return cachedRenderer;
        }

        Supplier<? extends GeoArmorRenderer<?>> factory = FACTORIES.get(itemId);
        if (factory == null) {
            return null;
        }

        // A factory that yields null puts null in the cache, which the null check above treats as
        // a miss, so that factory is called again on the next lookup.
        GeoArmorRenderer<?> renderer = factory.get();
        CACHE.put(itemId, renderer);
        return renderer;
    }

    public static synchronized GeoArmorRenderer<?> getRenderer(Item item) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
        return getRenderer(itemId);
    }

    public static synchronized void clearCache() {
        CACHE.clear();
    }

    public static synchronized int getCacheSize() {
        return CACHE.size();
    }
}
