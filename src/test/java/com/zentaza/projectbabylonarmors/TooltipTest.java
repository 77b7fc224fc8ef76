/*
 * Checks the set tooltip on a golden mage leggings stack as seen by the client player. It first
 * checks the collapsed form with a piece count, then the expanded bonus lines while Shift is held.
 * The player's slots and the key state are restored at the end, because the player is shared with
 * other tests.
 */
package com.zentaza.projectbabylonarmors;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class TooltipTest {
    /**
     * Builds a new stack on each call. The lines depend on what p is wearing at that moment.
     */
    static List<String> lines(LocalPlayer p) {
        return new ItemStack(TestGame.item("golden_mage_leggings")).getTooltipLines(p, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void setTooltip() {
        TestGame.game();
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(TestGame.item("golden_mage_helmet")));
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TestGame.item("golden_mage_chestplate")));
        // The leggings slot stays empty and the boots are iron, so only the helmet and chestplate
        // count, which gives 2/4.
        p.setItemSlot(EquipmentSlot.FEET, new ItemStack(TestGame.item("iron_mage_boots")));
        try {
            assertEquals(List.of("Golden Mage Leggings", "Golden Mage Set", "Set pieces: 2/4", "Hold Shift to see set bonuses"), lines(p));
            // Holding left Shift swaps the hint line for the set bonus sections.
            InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, true);
            assertEquals(List.of("Golden Mage Leggings", "Golden Mage Set", "Set pieces: 2/4",
                    "Secret Cult", "Your spells have a 30% chance to make their target Unstable", "Unstable lasts 5 seconds",
                    "Golden Sage", "+75 Max Mana", "+18% Spell Power", "+5% Mana Regeneration"), lines(p));
        } finally {
            // Undone in finally so that a failed assert can't leave Shift held or pieces worn for
            // other tests.
            InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, false);
            for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.FEET}) p.setItemSlot(slot, ItemStack.EMPTY);
        }
    }
}
