/*
 * Four ice tank pieces, one per armor slot, each passing material and slot type to TankArmorItem.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Ice durability is 11, 16, 15 and 13 times its multiplier of 34, giving 374, 544, 510 and 442.
 */
public final class IceTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(PBArmorMaterials.ICE, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.ICE, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(PBArmorMaterials.ICE, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(PBArmorMaterials.ICE, Type.BOOTS);
        }
    }
}
