/*
 * Checks the dragonsteel_rogue rebirth. A lethal hit leaves a mob alive at 6.6 health, moved and
 * on cooldown, and a second lethal hit during the cooldown kills it. Armor that makes a hit
 * survivable means no rebirth. A player gets the cooldown as a packet instead of the effect.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import static com.zentaza.projectbabylonarmors.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zentaza.projectbabylonarmors.init.PBArmorEffects;
import com.zentaza.projectbabylonmaterials.network.PBNetwork;
import com.zentaza.projectbabylonmaterials.network.client.ClientboundDragonsteelCooldownPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class DragonsteelMaterialBonusesTest {
    private final DamageSources sources = level().damageSources();

    @Test
    void rebirthOnceThenDeath() {
        Zombie mob = wear(spawn(new Zombie(level())), "dragonsteel_rogue");
        double x = mob.m_20185_();
        mob.m_6469_(sources.generic(), 30);
        assertFalse(mob.isDead());
        assertEquals(6.6f, mob.m_21223_(), 1e-4);
        assertEquals(12000, mob.m_21124_(PBArmorEffects.REBIRTH_COOLDOWN.get()).m_19557_());
        // Rebirth also moves the mob away from where it was hit.
        assertNotEquals(x, mob.m_20185_());
        mob.f_19802_ = 0;
        // This 2.5-point hit costs 2.2 health (6.6 to 4.4), and below, a 5-point hit from the
        // reborn mob costs the stand 5.6 (20 to 14.4).
        mob.m_6469_(sources.generic(), 2.5f);
        assertEquals(4.4f, mob.m_21223_(), 1e-4);
        ArmorStand stand = spawn(new ArmorStand(level()));
        stand.m_6469_(sources.m_269333_(mob), 5);
        assertEquals(14.4f, stand.m_21223_(), 1e-4);
        tick(1);
        mob.f_19802_ = 0;
        // Still on cooldown one tick later, so this second lethal hit is not survived.
        mob.m_6469_(sources.generic(), 30);
        assertTrue(mob.isDead());
        stand.discard();
    }

    @Test
    void hitThatArmorMakesSurvivableNoRebirth() {
        Zombie mob = wear(spawn(new Zombie(level())), "dragonsteel_rogue");
        mob.m_21153_(10);
        // Armor applies first: min(20, max(24/5, 24 - 12/(2 + 16/4))) = 20, so 12 x (1 - 20/25) =
        // 2.4 and 10 - 2.4 = 7.6, not lethal, so rebirth never fires.
        mob.m_6469_(sources.m_269333_(spawn(new ArmorStand(level()))), 12);
        assertEquals(7.6f, mob.m_21223_(), 1e-4); // 12 less the set's 24 armor and 16 toughness
        assertNull(mob.m_21124_(PBArmorEffects.REBIRTH_COOLDOWN.get()));
    }

    @Test
    void playerCooldownSentAndKillNotSurvived() {
        ServerPlayer player = wear(spawn(new ServerPlayer(level(), "t3")), "dragonsteel_rogue");
        player.m_6469_(sources.generic(), 30);
        assertEquals(6.6f, player.m_21223_(), 1e-4);
        assertNull(player.m_21124_(PBArmorEffects.REBIRTH_COOLDOWN.get()));
        assertTrue(PBNetwork.CHANNEL.deliveries().contains(
                new SimpleChannel.Delivery(player, new ClientboundDragonsteelCooldownPacket(12000))));
        player.discard();
        Zombie doomed = wear(spawn(new Zombie(level())), "dragonsteel_rogue");
        // genericKill damage is not survived even with the full set and no cooldown.
        doomed.m_6469_(sources.genericKill(), 30);
        assertTrue(doomed.isDead());
    }
}
