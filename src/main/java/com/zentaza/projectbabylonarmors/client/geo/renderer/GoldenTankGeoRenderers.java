/*
 * Defines and registers renderers for the golden tank armor set and returns the renderer for a
 * requested item or stack. A static PBAGeoArmorSetDefinition binds each piece's item ID to a
 * supplier of a PBAConfiguredGeoArmorRenderer. The lookup methods call register() before reading
 * from PBAGeoArmorAutoRegistry, and a flag ensures the definition is handed over once.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class GoldenTankGeoRenderers {
    private static final ResourceLocation HELMET_ID = ResourceLocation.fromNamespaceAndPath("project_babylon_armors", "golden_tank_helmet");
    private static final ResourceLocation CHESTPLATE_ID = ResourceLocation.fromNamespaceAndPath("project_babylon_armors", "golden_tank_chestplate");
    private static final ResourceLocation LEGGINGS_ID = ResourceLocation.fromNamespaceAndPath("project_babylon_armors", "golden_tank_leggings");
    private static final ResourceLocation BOOTS_ID = ResourceLocation.fromNamespaceAndPath("project_babylon_armors", "golden_tank_boots");

    /**
     * Stored as a String class name, so this class has no compile-time tie to that type.
     */
    private static final String EPIC_FIGHT_TRANSFORMER =
        "com.zentaza.projectbabylonarmors.client.geo.renderer.PBAEpicFightGeoArmorTransformer";

    /**
     * Suppliers delay building each renderer until they are invoked. Helmet and chestplate use
     * SlotMode.DEFAULT, and the lower pieces use LEGGINGS and BOOTS. The chestplate's RIGID_CHEST
     * appears in its renderer and as the builder's extra argument.
     */
    private static final PBAGeoArmorSetDefinition DEFINITION = PBAGeoArmorSetDefinition.builder()
        .helmet(HELMET_ID, () -> configuredRenderer(
            "geo/golden_tank_helmet.geo.json",
            "textures/entities/golden_tank_helmet.png",
            PBAGeoArmorSetDefinition.SlotMode.DEFAULT,
            PBAGeoArmorSetDefinition.ChestMode.DEFAULT
        ))
        .chestplate(CHESTPLATE_ID, () -> configuredRenderer(
            "geo/golden_tank_chestplate.geo.json",
            "textures/entities/golden_tank_chestplate.png",
            PBAGeoArmorSetDefinition.SlotMode.DEFAULT,
            PBAGeoArmorSetDefinition.ChestMode.RIGID_CHEST
        ), PBAGeoArmorSetDefinition.ChestMode.RIGID_CHEST)
        .leggings(LEGGINGS_ID, () -> configuredRenderer(
            "geo/golden_tank_leggings.geo.json",
            "textures/entities/golden_tank_leggings.png",
            PBAGeoArmorSetDefinition.SlotMode.LEGGINGS,
            PBAGeoArmorSetDefinition.ChestMode.DEFAULT
        ))
        .boots(BOOTS_ID, () -> configuredRenderer(
            "geo/golden_tank_boots.geo.json",
            "textures/entities/golden_tank_boots.png",
            PBAGeoArmorSetDefinition.SlotMode.BOOTS,
            PBAGeoArmorSetDefinition.ChestMode.DEFAULT
        ))
        .epicFightTransformer(EPIC_FIGHT_TRANSFORMER)
        .build();

    /**
     * Only touched inside the synchronized register(). It is set only after a normal return from
     * the registry, so a failure allows a later retry.
     */
    private static boolean registered;

    private GoldenTankGeoRenderers() {
    }

    /**
     * Synchronized so that concurrent first calls cannot register the set twice.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }

        PBAGeoArmorAutoRegistry.register(DEFINITION);
        registered = true;
    }

    /**
     * Gets the item via m_41720_() and delegates; the repeated register() inside returns straight
     * away.
     */
    public static PBAGeoArmorRenderer<?> getRendererForStack(ItemStack stack) {
        register();
        return getRendererForItem(stack.m_41720_());
    }

    /**
     * Ensures registration, then asks the registry for this item's renderer as a
     * PBAGeoArmorRenderer.
     */
    public static PBAGeoArmorRenderer<?> getRendererForItem(Item item) {
        register();
        return PBAGeoArmorAutoRegistry.getRenderer(item, PBAGeoArmorRenderer.class);
    }

    private static PBAGeoArmorRenderer<?> configuredRenderer(String modelPath, String texturePath,
                                                             PBAGeoArmorSetDefinition.SlotMode slotMode,
                                                             PBAGeoArmorSetDefinition.ChestMode chestMode) {
        return new PBAConfiguredGeoArmorRenderer<>(modelPath, texturePath, slotMode, chestMode);
    }
}
