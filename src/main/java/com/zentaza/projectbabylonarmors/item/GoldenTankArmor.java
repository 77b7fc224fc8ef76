/*
 * Four gold tank pieces, one per armor slot, each handing the vanilla gold material and its slot
 * type to TankArmorItem.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * The holder only groups the nested classes. Each is public static, so it can be constructed on
 * its own.
 */
public final class GoldenTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(ArmorMaterials.GOLD, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(ArmorMaterials.GOLD, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(ArmorMaterials.GOLD, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(ArmorMaterials.GOLD, Type.BOOTS);
        }
    }
}
