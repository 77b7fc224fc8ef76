/*
 * Four iron warrior pieces, one per slot, built directly on ProjectBabylonArmorItem with a new
 * default Properties each.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * These classes override nothing, so their stats and any bonus come from the vanilla iron material
 * and ProjectBabylonArmorItem.
 */
public final class IronWarriorArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(ArmorMaterials.IRON, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(ArmorMaterials.IRON, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(ArmorMaterials.IRON, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(ArmorMaterials.IRON, Type.BOOTS, new Properties());
        }
    }
}
