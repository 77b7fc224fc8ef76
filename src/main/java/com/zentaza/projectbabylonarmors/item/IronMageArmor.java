/*
 * Four iron mage pieces, one per slot, each reporting 0.02 from MageArmorItem's table, the lowest
 * value in that table.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * Constructors pass only material and slot type, and MageArmorItem supplies a fresh Properties.
 */
public final class IronMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(ArmorMaterials.IRON, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(ArmorMaterials.IRON, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(ArmorMaterials.IRON, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(ArmorMaterials.IRON, Type.BOOTS);
        }
    }
}
