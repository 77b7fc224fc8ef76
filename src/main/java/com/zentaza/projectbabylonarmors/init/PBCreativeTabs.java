/*
 * Defines one creative mode tab, registered as "armors" in the project_babylon_armors namespace,
 * that lists armor pieces from PBArmorItems. The registry key is assembled by hand from the
 * minecraft namespace and the creative_mode_tab path, and a DeferredRegister built on that key
 * holds the tab's supplier. Nothing inside the supplier runs when the class loads. The builder
 * chain, the ItemStack supplier and the item-listing lambda run only when the registry is filled
 * and later when the lambda is invoked, so each PBArmorItems entry must be registered by then. The
 * lambda passes 112 items in a fixed order.
 */
package com.zentaza.projectbabylonarmors.init;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class PBCreativeTabs {

    /**
     * DeferredRegister.create uses this key to choose which registry its entries join, so it must
     * name the registry that holds CreativeModeTab values. The namespace and path are written out
     * as plain strings here rather than taken from a shared constant.
     */
    private static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB_KEY =
            ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "creative_mode_tab"));

    /**
     * Entries in TABS reach the game only after TABS itself is registered with the mod event bus.
     * The namespace string matches the one PBArmorEffects uses, so this tab's id comes out as
     * project_babylon_armors:armors.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(CREATIVE_MODE_TAB_KEY, "project_babylon_armors");

    /**
     * ARMORS is a handle, not the tab itself, and it holds a value only after registration has
     * run. The first builder call gets a supplier that creates a new ItemStack of
     * DIAMOND_MAGE_BOOTS each time it runs. The second gets the key
     * itemGroup.project_babylon_armors.armors, which repeats the namespace and the "armors" id.
     * The third gets the listing lambda, which ignores pParameters, so every invocation passes the
     * same items in the same order.
     */
    public static final RegistryObject<CreativeModeTab> ARMORS = TABS.register(
            "armors",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(PBArmorItems.DIAMOND_MAGE_BOOTS.get()))
                    .m_257941_(Component.m_237115_("itemGroup.project_babylon_armors.armors"))
                    .m_257501_((pParameters, pOutput) -> {

                        // Items are grouped by material in alphabetical order (diamond,
                        // dragonsteel, ethereal, golden, ice, iron, netherite). Within each
                        // material they go by class (mage, rogue, tank, warrior), and within each
                        // class by piece (boots, chestplate, helmet, leggings). That gives 7 × 4 ×
                        // 4 = 112 calls. Each .get() resolves its RegistryObject at the moment the
                        // lambda runs. A new piece or set belongs at its alphabetical position to
                        // keep this pattern.
                        pOutput.m_246326_(PBArmorItems.DIAMOND_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.DIAMOND_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.DIAMOND_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_TANK_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.DIAMOND_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DIAMOND_WARRIOR_LEGGINGS.get());


                        // Second material block, dragonsteel. Like every block it repeats the
                        // mage, rogue, tank, warrior order with four pieces each, so it makes 16
                        // calls, numbers 17 to 32 of the 112.
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_TANK_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.DRAGONSTEEL_WARRIOR_LEGGINGS.get());


                        // Ethereal comes third only by the alphabetical rule and covers calls 33
                        // to 48. Dropping a single line from any block would break the four-piece
                        // pattern without any compile error.
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.ETHEREAL_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.ETHEREAL_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_TANK_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.ETHEREAL_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ETHEREAL_WARRIOR_LEGGINGS.get());


                        // Golden sits before ice and iron purely because of alphabetical order;
                        // the code keeps no tier order among materials.
                        pOutput.m_246326_(PBArmorItems.GOLDEN_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.GOLDEN_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.GOLDEN_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_TANK_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.GOLDEN_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.GOLDEN_WARRIOR_LEGGINGS.get());


                        // Ice block, calls 65 to 80. Ice precedes iron because "ice" sorts before
                        // "iron" letter by letter at the third character.
                        pOutput.m_246326_(PBArmorItems.ICE_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ICE_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ICE_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ICE_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.ICE_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ICE_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ICE_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ICE_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.ICE_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ICE_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ICE_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ICE_TANK_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.ICE_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.ICE_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.ICE_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.ICE_WARRIOR_LEGGINGS.get());


                        // Iron block, calls 81 to 96, again following the boots, chestplate,
                        // helmet, leggings piece order inside each class.
                        pOutput.m_246326_(PBArmorItems.IRON_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.IRON_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.IRON_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.IRON_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.IRON_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.IRON_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.IRON_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.IRON_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.IRON_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.IRON_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.IRON_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.IRON_TANK_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.IRON_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.IRON_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.IRON_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.IRON_WARRIOR_LEGGINGS.get());


                        // Netherite is the last material block, calls 97 to 112. Any set added
                        // after it alphabetically would go below the warrior group that ends here.
                        pOutput.m_246326_(PBArmorItems.NETHERITE_MAGE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_MAGE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_MAGE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_MAGE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.NETHERITE_ROGUE_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_ROGUE_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_ROGUE_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_ROGUE_LEGGINGS.get());

                        pOutput.m_246326_(PBArmorItems.NETHERITE_TANK_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_TANK_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_TANK_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_TANK_LEGGINGS.get());

                        // These four warrior calls close the list, so NETHERITE_WARRIOR_LEGGINGS
                        // is the 112th and final item passed to pOutput.
                        pOutput.m_246326_(PBArmorItems.NETHERITE_WARRIOR_BOOTS.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_WARRIOR_CHESTPLATE.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_WARRIOR_HELMET.get());
                        pOutput.m_246326_(PBArmorItems.NETHERITE_WARRIOR_LEGGINGS.get());

                    })
                    .m_257652_()
    );

}
