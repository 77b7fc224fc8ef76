/*
 * Checks the diamond_warrior turn-back bonus. A magic missile hit still damages the wearer. A
 * melee hit is refused and its full damage lands on the attacker. An arrow is sent back with the
 * defender as owner and its speed kept, while an arrow whose roll fails lands normally.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaza.projectbabylonarmors.TestGame;
import io.redspace.ironsspellbooks.damage.ISSDamageTypes;
import io.redspace.ironsspellbooks.entity.spells.MagicMissileProjectile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class DiamondMaterialBonusesTest {
    @Test
    void meleeAndArrowsTurnedBackMagicNot() {
        ServerLevel level = TestGame.level();
        Zombie defender = TestGame.wear(new Zombie(level), "diamond_warrior");
        Zombie attacker = new Zombie(level);
        attacker.m_6034_(5, 0, 0);
        // Three rolls in turn, under 0.15, under 0.25, then at least 0.25, feed the melee hit and
        // the two arrows below: the first two are turned back, the last lands.
        TestGame.seed(defender, r -> r.m_188501_() < 0.15F && r.m_188501_() < 0.25F && r.m_188501_() >= 0.25F);

        MagicMissileProjectile missile = new MagicMissileProjectile(level);
        assertTrue(defender.m_6469_(level.damageSources().source(ISSDamageTypes.ENDER_MAGIC, missile, attacker), 4.0F));
        float health = defender.m_21223_();
        assertTrue(health < 20.0F);
        defender.f_19802_ = 0;

        assertFalse(defender.m_6469_(attacker.m_269291_().m_269333_(attacker), 4.0F));
        assertEquals(health, defender.m_21223_());
        // max(2/5, 2 - 4/2) = 0.4, so 4 x (1 - 0.4/25) = 3.936 and 20 - 3.936 = 16.064: the whole
        // 4 points came back.
        assertEquals(16.064F, attacker.m_21223_(), 1e-4F); // 4 less the zombie's 2 armor

        Arrow arrow = new Arrow(level);
        arrow.setOwner(attacker);
        arrow.m_20256_(new Vec3(-2, 0, 0));
        assertFalse(arrow.hit(new EntityHitResult(defender)));
        // The turned arrow flies toward +x at the same speed 2, so it can then strike the attacker
        // and credit the defender.
        assertSame(defender, arrow.m_19749_());
        assertTrue(arrow.m_20184_().f_82479_ > 0);
        assertEquals(2.0, arrow.m_20184_().m_82553_(), 1e-6);
        attacker.f_19802_ = 0;
        assertTrue(arrow.hit(new EntityHitResult(attacker)));
        assertSame(defender, attacker.m_21188_());

        Arrow missed = new Arrow(level);
        missed.setOwner(attacker);
        assertTrue(missed.hit(new EntityHitResult(defender)));
        assertSame(attacker, missed.m_19749_());
        assertTrue(missed.isRemoved());
    }
}
