/*
 * Four iron tank pieces, one per armor slot, each handing the vanilla iron material and its slot
 * type to TankArmorItem.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * The holder only groups the nested classes. Each is public static, so it can be constructed
 * without a holder instance.
 */
public final class IronTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(ArmorMaterials.IRON, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(ArmorMaterials.IRON, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(ArmorMaterials.IRON, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(ArmorMaterials.IRON, Type.BOOTS);
        }
    }
}
