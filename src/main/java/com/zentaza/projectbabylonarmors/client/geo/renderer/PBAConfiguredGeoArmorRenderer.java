/*
 * Armor renderer whose bone layout and chest transformer are chosen by the slot and chest modes
 * given at construction, with its model built from fixed model and texture paths.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import com.zentaza.projectbabylonarmors.client.geo.model.PBAFixedGeoArmorModel;

import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoCube;

import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;

public class PBAConfiguredGeoArmorRenderer<T extends Item & GeoItem> extends PBAGeoArmorRenderer<T> {
    private final PBAGeoArmorSetDefinition.SlotMode slotMode;
    private final PBAGeoArmorSetDefinition.ChestMode chestMode;

    public PBAConfiguredGeoArmorRenderer(
            String modelPath,
            String texturePath,
            PBAGeoArmorSetDefinition.SlotMode slotMode,
            PBAGeoArmorSetDefinition.ChestMode chestMode
    ) {
        super(new PBAFixedGeoArmorModel<>(modelPath, texturePath));
        this.slotMode = slotMode;
        this.chestMode = chestMode;
    }

    @Override
    protected void remapSlotBones() {
        // Runs after the base renderer has looked up bones. Leggings drop the boot bones so that
        // only the leg bones are used. Boots point the leg fields at the boot bones, which are
        // null when the model has no RightBoot or LeftBoot bone.
        switch (this.slotMode) {
            case LEGGINGS -> {
                this.rightBoot = null;
                this.leftBoot = null;
            }

            case BOOTS -> {
                this.rightLeg = this.rightBoot;
                this.leftLeg = this.leftBoot;
            }

            default -> {
            }
        }
    }

    @Override
    public HumanoidModelTransformer.PartTransformer<GeoCube> getBodyPartTransformer() {
        // Only the two rigid chest modes swap in a fixed transformer; every other mode keeps the
        // parent's choice.
        return switch (this.chestMode) {
            case RIGID_CHEST -> PBAGeoEpicFightArmorTransformer.RIGID_CHEST;
            case RIGID_SPLIT_CHEST -> PBAGeoEpicFightArmorTransformer.RIGID_SPLIT_CHEST;
            default -> super.getBodyPartTransformer();
        };
    }
}
