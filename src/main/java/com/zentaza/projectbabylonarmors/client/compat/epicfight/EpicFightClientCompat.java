/*
 * Keeps Epic Fight's humanoid model baker using this mod's geo armor transformer by editing the
 * baker's own collections through accessor methods. refreshTransformers removes every
 * GeoModelTransformer and any earlier copy of this mod's transformer, then adds the one shared
 * instance, so repeated calls leave exactly one installed. It then drops this mod's armor items
 * from the exceptional-model set and this mod's ids from the baked-mesh map. register performs the
 * same refresh and then marks the layer as registered. Both are synchronized on the class.
 */
package com.zentaza.projectbabylonarmors.client.compat.epicfight;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAEpicFightGeoArmorTransformer;
import com.zentaza.projectbabylonarmors.mixin.HumanoidModelBakerAccessor;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.registries.ForgeRegistries;

import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.GeoModelTransformer;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;

public final class EpicFightClientCompat {
	private static final PBAEpicFightGeoArmorTransformer GEO_ARMOR_TRANSFORMER =
			new PBAEpicFightGeoArmorTransformer();

	/**
	 * Set only after the first register call finishes its refresh. isRegistered reads it without
	 * locking.
	 */
	private static boolean registered;

	private EpicFightClientCompat() {
	}

	public static synchronized void register() {
		refreshTransformers();
		registered = true;
	}

	public static synchronized void refreshTransformers() {
		List<HumanoidModelTransformer> transformers =
				HumanoidModelBakerAccessor.pba$getModelTransformers();

		transformers.removeIf(transformer ->
				transformer instanceof GeoModelTransformer
						|| transformer instanceof PBAEpicFightGeoArmorTransformer
		);

		transformers.add(GEO_ARMOR_TRANSFORMER);

		clearExceptionalModels();
		clearBakedModels();
	}

	public static boolean isRegistered() {
		return registered;
	}

	private static void clearExceptionalModels() {
		Set<ArmorItem> exceptionalModels =
				HumanoidModelBakerAccessor.pba$getExceptionalModels();

		exceptionalModels.removeIf(armorItem -> {
			// Armor items with no registry key stay in the set.
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(armorItem);
			return itemId != null && ProjectBabylonArmors.MODID.equals(itemId.m_135827_());
		});
	}

	private static void clearBakedModels() {
		Map<ResourceLocation, SkinnedMesh> bakedModels =
				HumanoidModelBakerAccessor.pba$getBakedModels();

		// Null keys are kept. Only ids in this mod's namespace are removed from the map.
		bakedModels.keySet().removeIf(itemId ->
				itemId != null && ProjectBabylonArmors.MODID.equals(itemId.m_135827_())
		);
	}
}
