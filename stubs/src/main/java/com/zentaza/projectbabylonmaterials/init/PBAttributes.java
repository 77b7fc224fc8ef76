// Stand-in for Project Babylon Materials: holders of its attributes (registered by ProjectBabylonMaterials.init()).
package com.zentaza.projectbabylonmaterials.init;

import com.zentaza.projectbabylonmaterials.ProjectBabylonMaterials;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class PBAttributes {
    public static final RegistryObject<Attribute> CRIT_CHANCE = RegistryObject.create(ProjectBabylonMaterials.id("crit_chance"), ForgeRegistries.ATTRIBUTES);
    public static final RegistryObject<Attribute> CRIT_DAMAGE = RegistryObject.create(ProjectBabylonMaterials.id("crit_damage"), ForgeRegistries.ATTRIBUTES);

    private PBAttributes() {
    }
}
