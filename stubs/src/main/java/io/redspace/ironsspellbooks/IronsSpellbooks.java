// Stand-in for Iron's Spells 'n Spellbooks: mod entry point, registers its attributes and effects.
package io.redspace.ironsspellbooks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;

public final class IronsSpellbooks {
    public static final String MODID = "irons_spellbooks";

    private IronsSpellbooks() {
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }

    public static void init() {
        attribute("spell_resist", 1.0, 10.0);
        attribute("max_mana", 100.0, 1000000.0);
        attribute("spell_power", 1.0, 10.0);
        attribute("mana_regen", 1.0, 10.0);
        attribute("cooldown_reduction", 1.0, 10.0);
        attribute("cast_time_reduction", 1.0, 10.0);
        ForgeRegistries.MOB_EFFECTS.register(id("chilled"), new MobEffect(MobEffectCategory.HARMFUL, 0x9BD8E8));
        ForgeRegistries.MOB_EFFECTS.register(id("slowed"), new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81));
    }

    private static void attribute(String name, double def, double max) {
        ForgeRegistries.ATTRIBUTES.register(id(name), new RangedAttribute("attribute.irons_spellbooks." + name, def, 0.0, max));
    }
}
