/*
 * Checks that a golden_mage wearer's spell hit makes the target UNSTABLE, with a value of 100, on
 * a 30% roll. Its melee hits do not, and neither does an iron_mage wearer's spell.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaza.projectbabylonarmors.TestGame;
import com.zentaza.projectbabylonmaterials.init.PBMEffects;
import io.redspace.ironsspellbooks.damage.ISSDamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class GoldenMaterialBonusesTest {
    private static boolean unstableAfter(LivingEntity attacker, boolean spell) {
        // A fresh zombie for each call, so no effect carries over between checks.
        Zombie target = new Zombie(TestGame.level());
        target.m_6469_(spell ? attacker.m_269291_().source(ISSDamageTypes.FIRE_MAGIC, attacker, attacker)
                : attacker.m_269291_().m_269333_(attacker), 2.0F);
        MobEffectInstance effect = target.m_21124_(PBMEffects.UNSTABLE.get());
        return effect != null && effect.m_19557_() == 100;
    }

    @Test
    void spellHitOfGoldenWearerMakesTargetUnstable() {
        Zombie golden = TestGame.wear(new Zombie(TestGame.level()), "golden_mage");
        Zombie iron = TestGame.wear(new Zombie(TestGame.level()), "iron_mage");
        // The melee check takes no roll, so the two spell checks use golden's first roll, which
        // succeeds, and its second, which fails. Iron's roll would succeed, so its miss shows the
        // bonus is gold's alone.
        TestGame.seed(golden, r -> r.m_188501_() < 0.3F && r.m_188501_() >= 0.3F);
        TestGame.seed(iron, r -> r.m_188501_() < 0.3F);
        assertFalse(unstableAfter(golden, false));
        assertTrue(unstableAfter(golden, true));
        assertFalse(unstableAfter(golden, true)); // second roll misses the 30%
        assertFalse(unstableAfter(iron, true));
    }
}
