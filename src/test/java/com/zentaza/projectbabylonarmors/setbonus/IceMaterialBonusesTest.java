/*
 * Checks two ice set bonuses. On a player wearing ice_warrior, an aura chills a near foe within
 * ten ticks but spares a team mate, a mob 4 blocks off and a spectator. Its on or off state goes
 * to the wearer as aura packets, repeated while on, with one off after the set breaks. On
 * ice_tank, f_19597_ effects drop to 70% on the next tick.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaza.projectbabylonarmors.TestGame;
import com.zentaza.projectbabylonmaterials.network.PBNetwork;
import com.zentaza.projectbabylonmaterials.network.client.ClientboundArmorPhotonEffectPacket;
import io.redspace.ironsspellbooks.api.registry.MobEffectRegistry;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IceMaterialBonusesTest {
    /**
     * Spawned entities, wearer first; near measures x from the first entry, so the wearer must be
     * added before calling it, and the list is discarded after each test.
     */
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void discard() {
        spawned.forEach(Entity::discard);
    }

    private <T extends Entity> T near(T entity, double x, double z) {
        // Only x is relative to the wearer; y is fixed at 64 and z is used as given.
        spawned.add(TestGame.spawnAt(entity, spawned.get(0).m_20185_() + x, 64, z));
        return entity;
    }

    /**
     * Active flags, in delivery order, of the aura packets sent to this wearer about its own
     * entity id.
     */
    private static List<Boolean> auraPackets(ServerPlayer wearer) {
        return PBNetwork.CHANNEL.deliveries().stream()
                .filter(d -> d.player() == wearer && d.message() instanceof ClientboundArmorPhotonEffectPacket p
                        && p.entityId() == wearer.m_19879_() && p.effectId().equals("armor_ice_aura"))
                .map(d -> ((ClientboundArmorPhotonEffectPacket) d.message()).active()).toList();
    }

    @Test
    void auraChillsValidTargetsAndSendsPacketsOnChange() {
        ServerLevel level = TestGame.level();
        ServerPlayer wearer = TestGame.spawn(TestGame.wear(new ServerPlayer(level, "IceWearer"), "ice_warrior"));
        spawned.add(wearer);
        Zombie foe = near(new Zombie(level), 1.5, 0), ally = near(new Zombie(level), -1.5, 0), far = near(new Zombie(level), 4, 0);
        ServerPlayer spectator = near(new ServerPlayer(level, "IceSpectator"), 0, 1.5);
        wearer.setTeam("ice");
        ally.setTeam("ice");
        spectator.setSpectator(true);
        MobEffect chilled = MobEffectRegistry.CHILLED.get();

        TestGame.tick(9);
        assertFalse(foe.hasEffect(chilled));
        TestGame.tick(1);
        assertTrue(foe.hasEffect(chilled));
        assertFalse(ally.hasEffect(chilled) || far.hasEffect(chilled) || spectator.hasEffect(chilled));
        assertEquals(List.of(true), auraPackets(wearer));
        TestGame.tick(30);
        assertEquals(List.of(true, true), auraPackets(wearer)); // resent every 40 ticks

        // Emptying the head slot breaks the set, and the chill is removed by hand so the next
        // check shows the aura no longer applies it.
        wearer.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        foe.m_21195_(chilled);
        TestGame.tick(40);
        // Breaking the set adds exactly one false packet after the two true ones.
        assertEquals(List.of(true, true, false), auraPackets(wearer));
        assertFalse(foe.hasEffect(chilled));
    }

    @Test
    void slownessOnWearerShortenedTo70Percent() {
        Zombie wearer = TestGame.wear(new Zombie(TestGame.level()), "ice_tank"), plain = new Zombie(TestGame.level());
        wearer.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
        wearer.m_7292_(new MobEffectInstance(MobEffects.POISON, 100));
        plain.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100));
        // Still 100 before the tick, so the cut happens on a tick, not when the effect is added.
        assertEquals(100, wearer.m_21124_(MobEffects.f_19597_).m_19557_());
        TestGame.tick(1);
        // 100 x 0.7 = 70 with level 1 kept; the wearer's poison and the plain zombie's f_19597_
        // stay at 100, so only that effect on the set wearer is touched.
        assertEquals(70, wearer.m_21124_(MobEffects.f_19597_).m_19557_());
        assertEquals(1, wearer.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(100, wearer.m_21124_(MobEffects.POISON).m_19557_());
        assertEquals(100, plain.m_21124_(MobEffects.f_19597_).m_19557_());
    }
}
