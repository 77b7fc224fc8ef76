/*
 * Checks the armor items against the live game. One test checks that class modifiers act only in
 * the piece's own slot, one that the per-piece values move steadily with the material order, and
 * one that warrior chestplates of better materials let less damage through. Every test reads
 * attribute values before and after, so the results are deltas from the entity's base values.
 */
package com.zentaza.projectbabylonarmors;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ArmorItemsTest {
    /**
     * This order is the order of rising material. classValuesRiseWithMaterial walks it and expects
     * the values never to get worse along it.
     */
    static final String[] MATERIALS = {"iron", "golden", "diamond", "ice", "ethereal", "netherite", "dragonsteel"};
    static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};

    /**
     * The attribute is looked up by its registry key at call time, not held as a constant.
     */
    static Attribute spellResist() {
        return ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("irons_spellbooks", "spell_resist"));
    }

    @Test
    void classModifiersOnOwnSlot() {
        ServerPlayer p = new ServerPlayer(TestGame.level(), "Wearer");
        // Captures the baselines before any armor is worn, so later asserts measure only what the
        // pieces add.
        double resist = p.getAttributeValue(spellResist()), speed = p.getAttributeValue(Attributes.f_22279_);
        TestGame.wear(p, "iron_mage");
        // Four mage pieces at 0.02 each add 0.08 to resist, and they leave the f_22279_ value
        // unchanged.
        assertEquals(resist + 4 * 0.02, p.getAttributeValue(spellResist()), 1e-9);
        assertEquals(speed, p.getAttributeValue(Attributes.f_22279_), 1e-9);
        // wear overwrites all four slots, so the mage bonus is gone and only the tank modifiers
        // apply.
        TestGame.wear(p, "iron_tank");
        assertEquals(resist, p.getAttributeValue(spellResist()), 1e-9);
        // Each tank piece multiplies the total by 0.95, so four pieces give 0.95^4 ≈ 0.8145 of the
        // base.
        assertEquals(speed * Math.pow(0.95, 4), p.getAttributeValue(Attributes.f_22279_), 1e-9);
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.LEGS, EquipmentSlot.FEET}) p.setItemSlot(slot, ItemStack.EMPTY);
        // A helmet placed in the chest slot must contribute nothing: no resist, no speed change
        // and zero armor.
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TestGame.item("iron_mage_helmet")));
        assertEquals(resist, p.getAttributeValue(spellResist()), 1e-9);
        assertEquals(speed, p.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertEquals(0, p.getArmorValue());
    }

    @Test
    void classValuesRiseWithMaterial() {
        // penalty starts at -1, so the first tank piece (iron at -0.05) passes the s >= penalty
        // check.
        double resist = 0, penalty = -1;
        for (String material : MATERIALS) {
            for (String role : new String[] {"warrior", "mage", "rogue", "tank"}) {
                for (String piece : PIECES) {
                    ArmorItem item = (ArmorItem) TestGame.item(material + "_" + role + "_" + piece);
                    // Only the modifiers for the item's own slot are read.
                    var mods = item.m_7167_(item.getType().m_266308_());
                    double r = mods.get(spellResist()).stream().mapToDouble(AttributeModifier::getAmount).sum();
                    // peek fails the test if any speed modifier uses an operation other than
                    // MULTIPLY_TOTAL.
                    double s = mods.get(Attributes.f_22279_).stream().peek(m -> assertEquals(AttributeModifier.Operation.MULTIPLY_TOTAL, m.getOperation()))
                            .mapToDouble(AttributeModifier::getAmount).sum();
                    String id = material + "_" + role + "_" + piece;
                    assertEquals(role.equals("mage"), r > 0, id);
                    assertEquals(role.equals("tank"), s < 0, id);
                    // Within one material the four pieces are equal, and >= accepts that. For
                    // example, iron tank stays at -0.05, then golden at -0.045 passes because
                    // -0.045 >= -0.05.
                    if (r > 0) assertTrue(r >= resist, id);
                    if (s < 0) assertTrue(s >= penalty, id);
                    resist = Math.max(resist, r);
                    // penalty follows the last tank value, not a minimum, so each material is
                    // compared with the one before it.
                    penalty = s < 0 ? s : penalty;
                }
            }
        }
    }

    @Test
    void protectsPerMaterial() {
        Zombie attacker = new Zombie(TestGame.level());
        // Starting at Float.MAX_VALUE lets the first material (golden) pass just by taking some
        // damage.
        float lastTaken = Float.MAX_VALUE;
        for (String material : new String[] {"golden", "diamond", "ice", "ethereal", "netherite", "dragonsteel"}) {
            Zombie z = new Zombie(TestGame.level());
            z.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TestGame.item(material + "_warrior_chestplate")));
            z.m_6469_(TestGame.level().damageSources().m_269333_(attacker), 10.0F);
            // taken is how far m_21223_ falls below m_21233_ after one 10-point hit.
            float taken = z.m_21233_() - z.m_21223_();
            assertTrue(taken > 0 && taken < lastTaken, material + " took " + taken);
            lastTaken = taken;
        }
    }
}
