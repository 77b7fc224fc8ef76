/*
 * Four dragonsteel mage pieces, one per slot, each reporting 0.08 from MageArmorItem's table, the
 * highest value in that table.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Durability from PBArmorMaterials is 462, 672, 630 and 546 for helmet to boots.
 */
public final class DragonsteelMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.BOOTS);
        }
    }
}
