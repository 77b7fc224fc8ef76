// Stand-in for Project Babylon Materials: magic damage lowered by the target's Iron's Spells spell_resist.
package com.zentaza.projectbabylonmaterials.combat;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public final class MagicArmorCalculationHelper {
    private MagicArmorCalculationHelper() {
    }

    public static float applyAdjustedMagicDamage(LivingEntity target, float damage) {
        AttributeInstance resist = target.m_21051_(AttributeRegistry.SPELL_RESIST.get());
        if (resist == null) return damage;
        // Linear rule: resist 1.0 leaves the damage unchanged, each +0.1 takes 10% off, 2.0 or more blocks it all.
        return (float) Math.max(0.0, damage * (2.0 - resist.getValue()));
    }
}
