/*
 * During the add-layers renderer event, at highest priority and only when Epic Fight is loaded,
 * empties the geo armor renderer cache and refreshes the Epic Fight transformers. Unlike the
 * reload listener, it does not wait for the compat layer's registered flag.
 */
package com.zentaza.projectbabylonarmors.client;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.client.compat.epicfight.EpicFightClientCompat;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorRendererRegistry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
		modid = ProjectBabylonArmors.MODID,
		bus = Mod.EventBusSubscriber.Bus.MOD,
		value = Dist.CLIENT
)
public final class PBAEpicFightAddLayersHook {
	private PBAEpicFightAddLayersHook() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
		// Returning early keeps EpicFightClientCompat, which uses Epic Fight types, from being
		// called without that mod.
		if (!ModList.get().isLoaded("epicfight")) {
			return;
		}

		PBAGeoArmorRendererRegistry.clearCache();
		EpicFightClientCompat.refreshTransformers();
	}
}
