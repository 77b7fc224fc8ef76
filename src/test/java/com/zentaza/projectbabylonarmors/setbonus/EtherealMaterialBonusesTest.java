/*
 * Checks two ethereal_rogue bonuses against plain armor stands. Harmful effects on the wearer are
 * cut short on the next tick while beneficial ones are left alone. Magic damage the wearer deals
 * heals it on a seeded 50% roll.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import static com.zentaza.projectbabylonarmors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.decoration.ArmorStand;
import org.junit.jupiter.api.Test;

class EtherealMaterialBonusesTest {
    @Test
    void harmfulEffectsShortened() {
        ArmorStand wearer = wear(spawn(new ArmorStand(level())), "ethereal_rogue");
        ArmorStand plain = spawn(new ArmorStand(level()));
        for (ArmorStand e : new ArmorStand[] {wearer, plain}) {
            e.m_7292_(new MobEffectInstance(MobEffects.POISON, 300, 1));
            e.m_7292_(new MobEffectInstance(MobEffects.REGENERATION, 300));
        }
        tick(1);
        // Same tick, same start of 300: the plain stand reads 299 and the wearer 200, keeping its
        // level 1, while the wearer's regeneration only ticks down as normal.
        assertEquals(200, wearer.m_21124_(MobEffects.POISON).m_19557_());
        assertEquals(1, wearer.m_21124_(MobEffects.POISON).m_19564_());
        assertEquals(299, wearer.m_21124_(MobEffects.REGENERATION).m_19557_());
        assertEquals(299, plain.m_21124_(MobEffects.POISON).m_19557_());
        wearer.discard();
        plain.discard();
    }

    @Test
    void magicDamageHeals() {
        DamageSources sources = level().damageSources();
        ArmorStand wearer = wear(spawn(new ArmorStand(level())), "ethereal_rogue");
        ArmorStand target = spawn(new ArmorStand(level()));
        wearer.m_21153_(16);
        // A proc on a 4-point magic hit gives 16 - 4 + 0.6 = 12.6; without the proc 12.6 - 4 =
        // 8.6; a generic hit heals nothing even with the proc, 8.6 - 4 = 4.6.
        hit(wearer, wearer, sources.m_269425_(), true);
        assertEquals(12.6f, wearer.m_21223_(), 1e-4);
        hit(wearer, wearer, sources.m_269425_(), false);
        assertEquals(8.6f, wearer.m_21223_(), 1e-4);
        hit(wearer, wearer, sources.generic(), true);
        assertEquals(4.6f, wearer.m_21223_(), 1e-4);
        // Damage of type f_268530_ dealt by the wearer to another stand heals the wearer by 0.6
        // too (4.6 to 5.2), so the heal goes to the dealer, not the victim.
        hit(wearer, target, sources.source(DamageTypes.f_268530_, wearer, wearer), true);
        assertEquals(5.2f, wearer.m_21223_(), 1e-4);
        wearer.discard();
        target.discard();
    }

    // A 4-damage hit on the target, with the wearer's 50% roll seeded to proc or not.
    private static void hit(ArmorStand wearer, ArmorStand target, DamageSource source, boolean proc) {
        seed(wearer, r -> r.m_188501_() < 0.5f == proc);
        // Zeroed before each hit; the asserted health steps rely on every hit on the same stand
        // landing.
        target.f_19802_ = 0;
        target.m_6469_(source, 4);
    }
}
