/*
 * Four netherite warrior pieces, one per slot, built directly on ProjectBabylonArmorItem with a
 * new default Properties each.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * These classes override nothing, so their stats and any bonus come from the vanilla netherite
 * material and ProjectBabylonArmorItem.
 */
public final class NetheriteWarriorArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(ArmorMaterials.NETHERITE, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(ArmorMaterials.NETHERITE, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(ArmorMaterials.NETHERITE, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(ArmorMaterials.NETHERITE, Type.BOOTS, new Properties());
        }
    }
}
