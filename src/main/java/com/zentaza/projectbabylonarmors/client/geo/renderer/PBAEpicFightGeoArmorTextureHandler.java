/*
 * Client-only Forge event listener, registered through its annotation, that hands every animated
 * armor texture event to Epic Fight's GeoModelTransformer.getGeoArmorTexturePath and adds no logic
 * of its own.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.client.forgeevent.AnimatedArmorTextureEvent;
import yesman.epicfight.api.client.model.transformer.GeoModelTransformer;

@Mod.EventBusSubscriber(modid = "project_babylon_armors", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PBAEpicFightGeoArmorTextureHandler {
    private PBAEpicFightGeoArmorTextureHandler() {
    }

    @SubscribeEvent
    public static void onAnimatedArmorTexture(AnimatedArmorTextureEvent event) {
        GeoModelTransformer.getGeoArmorTexturePath(event);
    }
}
