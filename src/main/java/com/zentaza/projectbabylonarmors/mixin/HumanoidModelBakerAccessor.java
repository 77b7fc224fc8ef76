/*
 * Exposes three static collections of Epic Fight's HumanoidModelBaker through Mixin accessors, so
 * other code can read or change its model transformers, exceptional armor items and baked meshes.
 */
package com.zentaza.projectbabylonarmors.mixin;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.HumanoidModelBaker;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;

/**
 * remap = false makes Mixin use the target's field names as written, without mapping.
 */
@Mixin(value = HumanoidModelBaker.class, remap = false)
public interface HumanoidModelBakerAccessor {
    @Accessor("MODEL_TRANSFORMERS")
    static List<HumanoidModelTransformer> pba$getModelTransformers() {
        // Mixin replaces each body with the field read when the interface is applied; the throw is
        // reached only if it is not.
        throw new UnsupportedOperationException();
    }

    @Accessor("EXCEPTIONAL_MODELS")
    static Set<ArmorItem> pba$getExceptionalModels() {
        throw new UnsupportedOperationException();
    }

    @Accessor("BAKED_MODELS")
    static Map<ResourceLocation, SkinnedMesh> pba$getBakedModels() {
        throw new UnsupportedOperationException();
    }
}
