/*
 * Four gold mage pieces, one per slot, each reporting 0.03 from MageArmorItem's table, the same
 * value as diamond.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * Every constructor supplies only material and slot type, and MageArmorItem fills in a fresh
 * Properties.
 */
public final class GoldenMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(ArmorMaterials.GOLD, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(ArmorMaterials.GOLD, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(ArmorMaterials.GOLD, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(ArmorMaterials.GOLD, Type.BOOTS);
        }
    }
}
