/*
 * Four dragonsteel tank pieces, one per armor slot, each handing material and slot type to
 * TankArmorItem.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Defense from PBArmorMaterials is 4, 9, 7 and 4 for helmet, chestplate, leggings and boots.
 */
public final class DragonsteelTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.BOOTS);
        }
    }
}
