/*
 * On the client's mod-bus setup event, runs PBAGeoArmorSets.registerAll and then, only in some
 * cases, the Epic Fight client hooks.
 */
package com.zentaza.projectbabylonarmors.client;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.client.compat.epicfight.EpicFightClientCompat;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorSets;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
		modid = ProjectBabylonArmors.MODID,
		bus = Mod.EventBusSubscriber.Bus.MOD,
		value = Dist.CLIENT
)
public final class PBAClientSetup {
	private PBAClientSetup() {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		PBAGeoArmorSets.registerAll();

		// The mod-id check means EpicFightClientCompat.register runs only when the epicfight mod
		// is present. Without it the armor sets are still registered and nothing else happens.
		if (ModList.get().isLoaded("epicfight")) {
			EpicFightClientCompat.register();
		}
	}
}
