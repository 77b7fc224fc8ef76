// Stand-in for Project Babylon Materials: mod entry point, registers its attributes, effect and set-bonus listener.
package com.zentaza.projectbabylonmaterials;

import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ProjectBabylonMaterials {
    public static final String MODID = "project_babylon_materials";

    private ProjectBabylonMaterials() {
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }

    public static void init() {
        ForgeRegistries.ATTRIBUTES.register(id("crit_chance"), new RangedAttribute("attribute.project_babylon_materials.crit_chance", 0.0, 0.0, 1.0));
        ForgeRegistries.ATTRIBUTES.register(id("crit_damage"), new RangedAttribute("attribute.project_babylon_materials.crit_damage", 1.5, 0.0, 10.0));
        ForgeRegistries.MOB_EFFECTS.register(id("unstable"), new MobEffect(MobEffectCategory.HARMFUL, 0xB04BD6));
        MinecraftForge.EVENT_BUS.addListener(LivingEvent.LivingTickEvent.class, ArmorSetBonusManager::onLivingTick);
    }
}
