/*
 * Checks netherite_rogue bonuses. In-fire damage is refused, and the Attributes.f_22278_ value is
 * 1.0 only while the full set is worn. A fire ring set off on a 10% roll when the wearer is hurt
 * reaches a near foe, but not team mates or far entities. A mob wearer's ring reaches only its
 * target. The wearer's hits deal more to burning targets.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import static com.zentaza.projectbabylonarmors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class NetheriteMaterialBonusesTest {
    @Test
    void fireCancelledAndKnockbackImmunityWithSet() {
        ArmorStand wearer = wear(spawn(new ArmorStand(level())), "netherite_rogue");
        wearer.m_20254_(5);
        assertFalse(wearer.m_6469_(level().damageSources().inFire(), 4));
        assertEquals(20f, wearer.m_21223_());
        assertFalse(wearer.m_6060_());
        AttributeInstance knockback = wearer.m_21051_(Attributes.f_22278_);
        // The same attribute instance is read again after each tick: 1.0 with the set on, 0.3 one
        // tick after the helmet comes off.
        tick(1);
        assertEquals(1.0, knockback.getValue());
        wearer.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tick(1);
        assertEquals(0.3, knockback.getValue(), 1e-6);
        wearer.discard();
    }

    @Test
    void fireRingHitsValidTargetsNearby() {
        ArmorStand wearer = wear(spawn(new ArmorStand(level())), "netherite_rogue");
        double x = wearer.m_20185_();
        Zombie near = spawnAt(new Zombie(level()), x + 1.5, 64, 0);
        Zombie ally = spawnAt(new Zombie(level()), x - 1.5, 64, 0);
        Zombie far = spawnAt(new Zombie(level()), x + 4, 64, 0);
        wearer.setTeam("t3");
        ally.setTeam("t3");
        // A failed ring roll leaves the foe 1.5 blocks away untouched.
        ring(wearer, false);
        assertEquals(20f, near.m_21223_());
        ring(wearer, true);
        assertTrue(near.m_21223_() <= 18f && near.m_6060_());
        for (Zombie spared : List.of(ally, far)) {
            assertEquals(20f, spared.m_21223_());
            assertFalse(spared.m_6060_());
        }
        // A mob wearer's ring only reaches the one it fights.
        Zombie mob = wear(spawnAt(new Zombie(level()), x, 64, 50), "netherite_rogue");
        Zombie foe = spawnAt(new Zombie(level()), x + 1.5, 64, 50);
        Zombie bystander = spawnAt(new Zombie(level()), x - 1.5, 64, 50);
        mob.setTarget(foe);
        ring(mob, true);
        assertTrue(foe.m_6060_());
        assertFalse(bystander.m_6060_());
        List.of(wearer, near, ally, far, mob, foe, bystander).forEach(Entity::discard);
    }

    @Test
    void moreDamageToBurningTargets() {
        ArmorStand wearer = wear(spawn(new ArmorStand(level())), "netherite_rogue");
        ArmorStand burning = spawn(new ArmorStand(level()));
        ArmorStand cold = spawn(new ArmorStand(level()));
        burning.m_20254_(5);
        DamageSource hit = level().damageSources().m_269333_(wearer);
        burning.m_6469_(hit, 10);
        cold.m_6469_(hit, 10);
        // 20 - 10 x 1.15 = 8.5 for the burning stand against 20 - 10 = 10 for the cold one: 15%
        // more damage.
        assertEquals(8.5f, burning.m_21223_(), 1e-4);
        assertEquals(10f, cold.m_21223_());
        List.of(wearer, burning, cold).forEach(Entity::discard);
    }

    // Hurts the wearer with its 10% ring roll seeded to proc or not, then lets a ring tick pass.
    private static void ring(LivingEntity wearer, boolean proc) {
        seed(wearer, r -> r.m_188501_() < 0.1f == proc);
        wearer.f_19802_ = 0;
        // This 1-point generic hit on the wearer is what sets off the ring roll; zeroing the field
        // beforehand lets it land on every call.
        wearer.m_6469_(level().damageSources().generic(), 1);
        tick(10);
    }
}
