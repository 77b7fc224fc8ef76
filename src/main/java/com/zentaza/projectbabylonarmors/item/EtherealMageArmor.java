/*
 * Four ethereal mage pieces, one per slot, each reporting 0.05 from MageArmorItem's table.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Durability from PBArmorMaterials is 385, 560, 525 and 455 for helmet to boots.
 */
public final class EtherealMageArmor {
    public static class Helmet extends MageArmorItem {
        public Helmet() {
            super(PBArmorMaterials.ETHEREAL, Type.HELMET);
        }
    }

    public static class Chestplate extends MageArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.ETHEREAL, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends MageArmorItem {
        public Leggings() {
            super(PBArmorMaterials.ETHEREAL, Type.LEGGINGS);
        }
    }

    public static class Boots extends MageArmorItem {
        public Boots() {
            super(PBArmorMaterials.ETHEREAL, Type.BOOTS);
        }
    }
}
