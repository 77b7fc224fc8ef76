// Stand-in for Iron's Spells 'n Spellbooks: keys of its spell damage types (irons_spellbooks namespace).
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class ISSDamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));
    public static final ResourceKey<DamageType> FIRE_MAGIC = of("fire_magic");
    public static final ResourceKey<DamageType> ENDER_MAGIC = of("ender_magic");

    private ISSDamageTypes() {
    }

    private static ResourceKey<DamageType> of(String name) {
        return ResourceKey.create(REGISTRY, IronsSpellbooks.id(name));
    }
}
