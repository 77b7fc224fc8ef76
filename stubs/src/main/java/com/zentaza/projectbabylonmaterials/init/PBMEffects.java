// Stand-in for Project Babylon Materials: holder of its effect (registered by ProjectBabylonMaterials.init()).
package com.zentaza.projectbabylonmaterials.init;

import com.zentaza.projectbabylonmaterials.ProjectBabylonMaterials;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class PBMEffects {
    public static final RegistryObject<MobEffect> UNSTABLE = RegistryObject.create(ProjectBabylonMaterials.id("unstable"), ForgeRegistries.MOB_EFFECTS);

    private PBMEffects() {
    }
}
