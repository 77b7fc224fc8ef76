/*
 * Four netherite mage pieces, one per slot, each reporting 0.06 from MageArmorItem's table, second
 * only to dragonsteel.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * Constructors pass only material and slot type, and MageArmorItem supplies a fresh Properties.
 */
public final class NetheriteMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(ArmorMaterials.NETHERITE, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(ArmorMaterials.NETHERITE, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(ArmorMaterials.NETHERITE, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(ArmorMaterials.NETHERITE, Type.BOOTS);
        }
    }
}
