/*
 * Checks what the mod registers once loaded: its common config, the rebirth cooldown effect, the
 * item and set counts, and that each set is recognised when worn. It also checks that the creative
 * tab's name, icon and listing order match the registered items.
 */
package com.zentaza.projectbabylonarmors;

import static org.junit.jupiter.api.Assertions.*;

import com.zentaza.projectbabylonarmors.config.PBConfig;
import com.zentaza.projectbabylonarmors.effect.RebirthCooldownEffect;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    static final String NS = ProjectBabylonArmors.MODID;

    /**
     * Keeps only item keys whose m_135827_ equals the mod id, then returns their paths.
     */
    static List<String> modItems() {
        return ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals(NS)).map(ResourceLocation::getPath).toList();
    }

    @Test
    void loads() {
        // Makes sure the game is loaded before any registry is read.
        TestGame.game();
        assertTrue(ModLoadingContext.get().configs().contains(new ModConfig(ModConfig.Type.COMMON, PBConfig.SPEC, NS)));
        assertInstanceOf(RebirthCooldownEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(NS, "rebirth_cooldown")));
        // 112 is 7 materials × 4 classes × 4 pieces, and 28 sets is 7 × 4.
        assertEquals(112, modItems().size());
        List<ArmorSetDefinition> sets = ArmorSetRegistry.getAll();
        assertEquals(28, sets.size());
        Zombie zombie = new Zombie(TestGame.level());
        for (ArmorSetDefinition set : sets) {
            // Reusing one zombie works because wear replaces all four slots each time. assertSame
            // needs the very same definition object.
            assertSame(set, ArmorSetRegistry.findMatching(TestGame.wear(zombie, set.getId())), set.getId());
        }
        // Iron mage boots in place of the last set's boots leave a mixed outfit that matches no
        // set.
        zombie.setItemSlot(EquipmentSlot.FEET, new ItemStack(TestGame.item("iron_mage_boots")));
        assertNull(ArmorSetRegistry.findMatching(zombie));
    }

    @Test
    void creativeTab() {
        TestGame.game();
        CreativeModeTab tab = ForgeRegistries.get(ResourceKey.<CreativeModeTab>m_135788_(new ResourceLocation("minecraft", "creative_mode_tab")))
                .getValue(new ResourceLocation(NS, "armors"));
        assertEquals("Project Babylon Armors", tab.getDisplayName().getString());
        assertSame(TestGame.item("diamond_mage_boots"), tab.getIconItem().m_41720_());
        // The tab lists material, class, then piece, each alphabetically
        List<String> listed = tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList();
        // Compared with the plain sorted list of mod item paths, so every item must be in the tab
        // exactly once.
        assertEquals(modItems().stream().sorted().toList(), listed);
    }
}
