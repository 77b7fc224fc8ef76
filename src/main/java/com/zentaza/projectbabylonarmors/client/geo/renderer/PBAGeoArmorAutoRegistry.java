/*
 * Records armor set definitions and hands each slot's renderer factory to
 * PBAGeoArmorRendererRegistry once per item id. Registration and the definitions snapshot are
 * synchronized on the class. Renderer lookups go straight to PBAGeoArmorRendererRegistry and are
 * narrowed to the class the caller requests.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public final class PBAGeoArmorAutoRegistry {
    private static final List<PBAGeoArmorSetDefinition> DEFINITIONS = new ArrayList<>();
    /**
     * Item ids already forwarded; a repeated id is skipped even when it comes with a different
     * factory.
     */
    private static final Set<ResourceLocation> REGISTERED_IDS = new HashSet<>();

    private PBAGeoArmorAutoRegistry() {
    }

    public static synchronized void register(PBAGeoArmorSetDefinition definition) {
        boolean added = false;

        // Uses |= rather than || so that all four slots are attempted even after one succeeds.
        added |= registerSlot(definition.getHelmetId(), definition.getHelmetFactory());
        added |= registerSlot(definition.getChestplateId(), definition.getChestplateFactory());
        added |= registerSlot(definition.getLeggingsId(), definition.getLeggingsFactory());
        added |= registerSlot(definition.getBootsId(), definition.getBootsFactory());

        // A definition is kept when it added any slot or is not already in the list by equals, so
        // a distinct definition whose ids were all taken is still listed.
        if (added || !DEFINITIONS.contains(definition)) {
            DEFINITIONS.add(definition);
        }
    }

    private static boolean registerSlot(
            ResourceLocation itemId,
            Supplier<? extends GeoArmorRenderer<?>> factory
    ) {
        if (!REGISTERED_IDS.add(itemId)) {
            return false;
        }

        PBAGeoArmorRendererRegistry.register(itemId, factory);
        return true;
    }

    public static synchronized List<PBAGeoArmorSetDefinition> getDefinitions() {
        // Returns a read-only copy, so later registrations do not show up in it.
        return Collections.unmodifiableList(new ArrayList<>(DEFINITIONS));
    }

    public static <T extends GeoArmorRenderer<?>> T getRenderer(ItemStack stack, Class<T> rendererClass) {
        return castRenderer(PBAGeoArmorRendererRegistry.getRenderer(stack), rendererClass);
    }

    public static <T extends GeoArmorRenderer<?>> T getRenderer(Item item, Class<T> rendererClass) {
        return castRenderer(PBAGeoArmorRendererRegistry.getRenderer(item), rendererClass);
    }

    public static <T extends GeoArmorRenderer<?>> T getRenderer(ResourceLocation itemId, Class<T> rendererClass) {
        return castRenderer(PBAGeoArmorRendererRegistry.getRenderer(itemId), rendererClass);
    }

    private static <T extends GeoArmorRenderer<?>> T castRenderer(GeoArmorRenderer<?> renderer, Class<T> rendererClass) {
        // Yields null both for a missing renderer and for one of another type, since isInstance is
        // false for null.
        return rendererClass.isInstance(renderer) ? rendererClass.cast(renderer) : null;
    }
}
