/*
 * A GeckoLib model for an item that is also a GeoItem. It returns the same model, texture and
 * animation locations for every animatable, all in the mod's namespace and fixed at construction.
 * The animation location is derived from the model path. The two getFixed accessors give the model
 * and texture locations without needing an animatable.
 */
package com.zentaza.projectbabylonarmors.client.geo.model;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class PBAFixedGeoArmorModel<T extends Item & GeoItem> extends GeoModel<T> {
    private final ResourceLocation modelResource;
    private final ResourceLocation textureResource;
    private final ResourceLocation animationResource;

    public PBAFixedGeoArmorModel(String modelPath, String texturePath) {
        this.modelResource = ResourceLocation.fromNamespaceAndPath(ProjectBabylonArmors.MODID, modelPath);
        this.textureResource = ResourceLocation.fromNamespaceAndPath(ProjectBabylonArmors.MODID, texturePath);
        // Example: geo/helm.geo.json becomes animations/helm.animation.json. A path that does not
        // start with geo/ keeps its prefix, and only the suffix is swapped.
        this.animationResource = ResourceLocation.fromNamespaceAndPath(ProjectBabylonArmors.MODID,
                modelPath.replaceFirst("^geo/", "animations/").replace(".geo.json", ".animation.json"));
    }

    public ResourceLocation getFixedModelResource() {
        return modelResource;
    }

    public ResourceLocation getFixedTextureResource() {
        return textureResource;
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return modelResource;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return textureResource;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animationResource;
    }
}
