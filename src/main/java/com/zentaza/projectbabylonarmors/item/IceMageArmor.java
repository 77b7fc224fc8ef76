/*
 * Four ice mage pieces, one per slot, each reporting 0.04 from MageArmorItem's table.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Durability from PBArmorMaterials is 374, 544, 510 and 442 for helmet to boots.
 */
public final class IceMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(PBArmorMaterials.ICE, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.ICE, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(PBArmorMaterials.ICE, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(PBArmorMaterials.ICE, Type.BOOTS);
        }
    }
}
