/*
 * Exposes the GeckoLib bones that an Epic Fight bake maps onto humanoid parts, a hook run before
 * they are read, and the body's part transformer.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

import yesman.epicfight.api.client.model.transformer.GeoModelTransformer;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;

public interface PBAGeoArmorBoneBridge {
    GeoBone getHeadBone();

    GeoBone getBodyBone();

    GeoBone getRightArmBone();

    GeoBone getLeftArmBone();

    GeoBone getRightLegBone();

    GeoBone getLeftLegBone();

    GeoBone getRightBootBone();

    GeoBone getLeftBootBone();

    void prepareForEpicFightBake();

    /**
     * Defaults to Epic Fight's CHEST transformer. An implementer can return another one instead,
     * such as RIGID_CHEST or RIGID_SPLIT_CHEST from PBAGeoEpicFightArmorTransformer.
     */
    default HumanoidModelTransformer.PartTransformer<GeoCube> getBodyPartTransformer() {
        return GeoModelTransformer.CHEST;
    }
}
