/*
 * Four netherite tank pieces, one per armor slot, each passing the vanilla netherite material and
 * its slot type to TankArmorItem.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * Each nested class differs only in the Type it passes, which picks its slot and its per-slot
 * material values.
 */
public final class NetheriteTankArmor {
    public static class Helmet extends TankArmorItem {
        public Helmet() {
            super(ArmorMaterials.NETHERITE, Type.HELMET);
        }
    }

    public static class Chestplate extends TankArmorItem {
        public Chestplate() {
            super(ArmorMaterials.NETHERITE, Type.CHESTPLATE);
        }
    }

    public static class Leggings extends TankArmorItem {
        public Leggings() {
            super(ArmorMaterials.NETHERITE, Type.LEGGINGS);
        }
    }

    public static class Boots extends TankArmorItem {
        public Boots() {
            super(ArmorMaterials.NETHERITE, Type.BOOTS);
        }
    }
}
