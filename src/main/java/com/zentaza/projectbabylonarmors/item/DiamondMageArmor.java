/*
 * Four diamond mage pieces, one per armor slot. Each passes only its material and slot type to
 * MageArmorItem, which supplies a fresh Properties.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * Every piece here reports a magic armor bonus of 0.03, the diamond entry in MageArmorItem's
 * table.
 */
public final class DiamondMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(ArmorMaterials.DIAMOND, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(ArmorMaterials.DIAMOND, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(ArmorMaterials.DIAMOND, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(ArmorMaterials.DIAMOND, Type.BOOTS);
        }
    }
}
