/*
 * Registers a client-side resource reload listener on the mod bus. On each resource reload it
 * empties the geo armor renderer cache and, when Epic Fight is present and its compat layer has
 * registered, reinstalls this mod's armor transformer.
 */
package com.zentaza.projectbabylonarmors.client;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.client.compat.epicfight.EpicFightClientCompat;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorRendererRegistry;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
		modid = ProjectBabylonArmors.MODID,
		bus = Mod.EventBusSubscriber.Bus.MOD,
		value = Dist.CLIENT
)
public final class PBAClientReloadListener {
	private PBAClientReloadListener() {
	}

	@SubscribeEvent
	public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
		event.registerReloadListener(new ResourceManagerReloadListener() {
			@Override
			public void m_6213_(ResourceManager resourceManager) {
				PBAGeoArmorRendererRegistry.clearCache();

				// The isLoaded check comes first, so && keeps the compat class from being called
				// when Epic Fight is absent. The isRegistered check keeps the refresh from running
				// before the compat layer's first register call.
				if (ModList.get().isLoaded("epicfight") && EpicFightClientCompat.isRegistered()) {
					EpicFightClientCompat.refreshTransformers();
				}
			}
		});
	}
}
