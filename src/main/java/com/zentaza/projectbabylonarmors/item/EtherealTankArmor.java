/*
 * Four ethereal tank pieces, one per armor slot, each passing material and slot type to
 * TankArmorItem.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Each nested class differs only in the Type it passes, which sets its slot and its entry in the
 * material's per-slot arrays.
 */
public final class EtherealTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(PBArmorMaterials.ETHEREAL, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.ETHEREAL, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(PBArmorMaterials.ETHEREAL, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(PBArmorMaterials.ETHEREAL, Type.BOOTS);
        }
    }
}
