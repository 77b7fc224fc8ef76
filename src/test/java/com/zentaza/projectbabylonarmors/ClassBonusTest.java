/*
 * Checks that full-set bonuses are applied and removed on ticks. A warrior set is worn by a
 * spawned zombie, and a player then switches between the mage, rogue and tank sets. Each check
 * compares against a baseline, or against a value read after a tick, once a set is complete or
 * broken.
 */
package com.zentaza.projectbabylonarmors;

import static org.junit.jupiter.api.Assertions.*;

import com.zentaza.projectbabylonmaterials.init.PBAttributes;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

class ClassBonusTest {
    @Test
    void warriorSetOnTick() {
        // The zombie is added to the level so that a server tick processes it.
        Zombie z = TestGame.wear(TestGame.spawn(new Zombie(TestGame.level())), "iron_warrior");
        TestGame.tick(1);
        // With the set complete, m_21233_ reads 22, and 3.3 for f_22281_ against 3.0 without it.
        assertEquals(22.0F, z.m_21233_(), 1e-5);
        assertEquals(3.3, z.getAttributeValue(Attributes.f_22281_), 1e-9);
        // Raising m_21223_ to 22 first shows that, once the set breaks, it is brought back to the
        // lower m_21233_ of 20.
        z.m_21153_(22.0F);
        // Taking off one piece is enough to break the set on the next tick.
        z.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        TestGame.tick(1);
        assertEquals(20.0F, z.m_21233_(), 1e-5);
        assertEquals(20.0F, z.m_21223_(), 1e-5);
        assertEquals(3.0, z.getAttributeValue(Attributes.f_22281_), 1e-9);
        // Discarded so the zombie doesn't stay in the shared level for later tests.
        z.discard();
    }

    @Test
    void rolesSwapOnTick() {
        ServerPlayer p = new ServerPlayer(TestGame.level(), "Roles");
        Attribute mana = AttributeRegistry.MAX_MANA.get(), power = AttributeRegistry.SPELL_POWER.get(), crit = PBAttributes.CRIT_CHANCE.get(),
                impact = EpicFightAttributes.IMPACT.get(), speed = Attributes.f_22279_, atkSpeed = Attributes.f_22283_;
        double mana0 = p.getAttributeValue(mana), power0 = p.getAttributeValue(power), crit0 = p.getAttributeValue(crit),
                impact0 = p.getAttributeValue(impact), speed0 = p.getAttributeValue(speed), atkSpeed0 = p.getAttributeValue(atkSpeed);
        // wear returns the player, which lets tick be chained on.
        TestGame.wear(p, "iron_mage").tick();
        assertEquals(mana0 + 50, p.getAttributeValue(mana), 1e-9);
        assertEquals(power0 * 1.15, p.getAttributeValue(power), 1e-9);
        // Switching to rogue must remove the mage mana and power bonuses as well as add the rogue
        // ones.
        TestGame.wear(p, "iron_rogue").tick();
        assertEquals(mana0, p.getAttributeValue(mana), 1e-9);
        assertEquals(power0, p.getAttributeValue(power), 1e-9);
        assertEquals(crit0 + 0.10, p.getAttributeValue(crit), 1e-9);
        assertEquals(speed0 * 1.10, p.getAttributeValue(speed), 1e-9);
        assertEquals(atkSpeed0 * 1.05, p.getAttributeValue(atkSpeed), 1e-9);
        TestGame.wear(p, "iron_tank").tick();
        assertEquals(crit0, p.getAttributeValue(crit), 1e-9);
        assertEquals(atkSpeed0, p.getAttributeValue(atkSpeed), 1e-9);
        // The rogue ×1.10 bonus is gone, and only the four tank pieces' 0.95 factors remain.
        assertEquals(speed0 * Math.pow(0.95, 4), p.getAttributeValue(speed), 1e-9);
        assertEquals(23.0F, p.m_21233_(), 1e-5);
        assertEquals(impact0 * 1.15, p.getAttributeValue(impact), 1e-9);
    }
}
