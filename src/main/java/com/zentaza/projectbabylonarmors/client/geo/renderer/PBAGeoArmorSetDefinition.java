/*
 * Describes one armor set as four required slot bindings plus an optional class name string, each
 * binding pairing an item id with a renderer factory and two layout modes. Instances are only made
 * through Builder, whose methods fix the SlotMode per slot; only chestplate takes a caller-chosen
 * ChestMode. The flat getters just unwrap the stored SlotDefinition for each slot.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Declares per-slot item bindings for a GeckoLib armor set.
 */
public final class PBAGeoArmorSetDefinition {
    private final SlotDefinition helmet;
    private final SlotDefinition chestplate;
    private final SlotDefinition leggings;
    private final SlotDefinition boots;
    private final String epicFightTransformerClassName;

    /**
     * Each of the four slots must have been set on the builder or this throws
     * NullPointerException; the transformer class name is not checked and stays null when
     * epicFightTransformer was never called.
     */
    private PBAGeoArmorSetDefinition(Builder builder) {
        this.helmet = Objects.requireNonNull(builder.helmet);
        this.chestplate = Objects.requireNonNull(builder.chestplate);
        this.leggings = Objects.requireNonNull(builder.leggings);
        this.boots = Objects.requireNonNull(builder.boots);
        this.epicFightTransformerClassName = builder.epicFightTransformerClassName;
    }

    /**
     * The only way to create a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public SlotDefinition getHelmet() {
        return helmet;
    }

    public SlotDefinition getChestplate() {
        return chestplate;
    }

    public SlotDefinition getLeggings() {
        return leggings;
    }

    public SlotDefinition getBoots() {
        return boots;
    }

    public ResourceLocation getHelmetId() {
        return helmet.itemId();
    }

    public Supplier<? extends GeoArmorRenderer<?>> getHelmetFactory() {
        return helmet.factory();
    }

    public ResourceLocation getChestplateId() {
        return chestplate.itemId();
    }

    public Supplier<? extends GeoArmorRenderer<?>> getChestplateFactory() {
        return chestplate.factory();
    }

    public ResourceLocation getLeggingsId() {
        return leggings.itemId();
    }

    public Supplier<? extends GeoArmorRenderer<?>> getLeggingsFactory() {
        return leggings.factory();
    }

    public ResourceLocation getBootsId() {
        return boots.itemId();
    }

    public Supplier<? extends GeoArmorRenderer<?>> getBootsFactory() {
        return boots.factory();
    }

    public String getEpicFightTransformerClassName() {
        return epicFightTransformerClassName;
    }

    /**
     * @param itemId Item bound to this slot.
     * @param factory Renderer factory for this slot.
     * @param slotMode Slot layout mode.
     * @param chestMode Chest layout mode.
     */
    public record SlotDefinition(
            ResourceLocation itemId,
            Supplier<? extends GeoArmorRenderer<?>> factory,
            SlotMode slotMode,
            ChestMode chestMode
    ) {
        /**
         * Rejects a null item id, factory or mode, so a slot given a null argument fails as soon
         * as its builder method runs rather than at build.
         */
        public SlotDefinition {
            Objects.requireNonNull(itemId);
            Objects.requireNonNull(factory);
            Objects.requireNonNull(slotMode);
            Objects.requireNonNull(chestMode);
        }
    }

    /**
     * Chosen by the builder from which method was called: helmet and chestplate get DEFAULT,
     * leggings LEGGINGS, boots BOOTS.
     */
    public enum SlotMode {
        DEFAULT,
        LEGGINGS,
        BOOTS
    }

    /**
     * Every slot except the chestplate is given DEFAULT by the builder.
     */
    public enum ChestMode {
        DEFAULT,
        RIGID_CHEST,
        RIGID_SPLIT_CHEST
    }

    /**
     * Mutable and unsynchronized; calling a slot method twice keeps only the last binding, and
     * build can run repeatedly, each time producing a new definition from the current fields.
     */
    public static final class Builder {
        private SlotDefinition helmet;
        private SlotDefinition chestplate;
        private SlotDefinition leggings;
        private SlotDefinition boots;
        private String epicFightTransformerClassName;

        private Builder() {
        }

        public Builder helmet(ResourceLocation itemId, Supplier<? extends GeoArmorRenderer<?>> factory) {
            this.helmet = new SlotDefinition(itemId, factory, SlotMode.DEFAULT, ChestMode.DEFAULT);
            return this;
        }

        public Builder chestplate(
                ResourceLocation itemId,
                Supplier<? extends GeoArmorRenderer<?>> factory,
                ChestMode chestMode
        ) {
            this.chestplate = new SlotDefinition(itemId, factory, SlotMode.DEFAULT, chestMode);
            return this;
        }

        public Builder leggings(ResourceLocation itemId, Supplier<? extends GeoArmorRenderer<?>> factory) {
            this.leggings = new SlotDefinition(itemId, factory, SlotMode.LEGGINGS, ChestMode.DEFAULT);
            return this;
        }

        public Builder boots(ResourceLocation itemId, Supplier<? extends GeoArmorRenderer<?>> factory) {
            this.boots = new SlotDefinition(itemId, factory, SlotMode.BOOTS, ChestMode.DEFAULT);
            return this;
        }

        /**
         * Accepts null, which clears any earlier name.
         */
        public Builder epicFightTransformer(String transformerClassName) {
            this.epicFightTransformerClassName = transformerClassName;
            return this;
        }

        public PBAGeoArmorSetDefinition build() {
            return new PBAGeoArmorSetDefinition(this);
        }
    }
}
