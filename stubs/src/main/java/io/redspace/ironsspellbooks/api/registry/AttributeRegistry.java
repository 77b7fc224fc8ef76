// Stand-in for Iron's Spells 'n Spellbooks: holders of the attributes IronsSpellbooks.init() registers.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class AttributeRegistry {
    public static final RegistryObject<Attribute> SPELL_RESIST = of("spell_resist");
    public static final RegistryObject<Attribute> MAX_MANA = of("max_mana");
    public static final RegistryObject<Attribute> SPELL_POWER = of("spell_power");
    public static final RegistryObject<Attribute> MANA_REGEN = of("mana_regen");
    public static final RegistryObject<Attribute> COOLDOWN_REDUCTION = of("cooldown_reduction");
    public static final RegistryObject<Attribute> CAST_TIME_REDUCTION = of("cast_time_reduction");

    private AttributeRegistry() {
    }

    private static RegistryObject<Attribute> of(String name) {
        return RegistryObject.create(IronsSpellbooks.id(name), ForgeRegistries.ATTRIBUTES);
    }
}
