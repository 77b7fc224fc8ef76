// Stand-in for Project Babylon Materials: tells Iron's Spells damage apart.
package com.zentaza.projectbabylonmaterials.combat;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.damagesource.DamageSource;

public final class ArmorCalculationHelper {
    private ArmorCalculationHelper() {
    }

    public static boolean isIronsSpellbooksDamage(DamageSource source) {
        return "irons_spellbooks".equals(source.typeKey().location().m_135827_()) || source.m_7640_() instanceof AbstractMagicProjectile;
    }
}
