/*
 * Mod entry point. Its constructor registers the COMMON config spec, attaches the effect, item and
 * creative-tab deferred registers to the mod event bus, and then bootstraps the armor set
 * registry.
 */
package com.zentaza.projectbabylonarmors;

import com.mojang.logging.LogUtils;
import com.zentaza.projectbabylonarmors.config.PBConfig;
import com.zentaza.projectbabylonarmors.init.PBArmorEffects;
import com.zentaza.projectbabylonarmors.init.PBArmorItems;
import com.zentaza.projectbabylonarmors.init.PBCreativeTabs;
import com.zentaza.projectbabylonarmors.setbonus.ArmorSetRegistry;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("project_babylon_armors")
public class ProjectBabylonArmors {
	public static final String MODID = "project_babylon_armors";
	public static final Logger LOGGER = LogUtils.getLogger();

	public ProjectBabylonArmors(FMLJavaModLoadingContext context) {
		IEventBus modBus = context.getModEventBus();

		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PBConfig.SPEC);

		PBArmorEffects.EFFECTS.register(modBus);
		PBArmorItems.ITEMS.register(modBus);
		PBCreativeTabs.TABS.register(modBus);

		ArmorSetRegistry.bootstrap();
	}
}
