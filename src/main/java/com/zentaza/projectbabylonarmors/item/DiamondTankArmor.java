/*
 * Four diamond tank pieces, one per armor slot. Each passes its material and slot type to
 * TankArmorItem's two-argument constructor.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * The holder only groups the nested classes. Each is public static, so it can be constructed
 * without a holder instance.
 */
public final class DiamondTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(ArmorMaterials.DIAMOND, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(ArmorMaterials.DIAMOND, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(ArmorMaterials.DIAMOND, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(ArmorMaterials.DIAMOND, Type.BOOTS);
        }
    }
}
