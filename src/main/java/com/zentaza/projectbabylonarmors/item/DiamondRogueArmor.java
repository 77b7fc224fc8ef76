/*
 * Four diamond rogue pieces, one per slot, built directly on ProjectBabylonArmorItem with a new
 * default Properties each.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * These classes override nothing, so their behaviour is whatever ProjectBabylonArmorItem gives the
 * diamond material and each slot type.
 */
public final class DiamondRogueArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(ArmorMaterials.DIAMOND, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(ArmorMaterials.DIAMOND, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(ArmorMaterials.DIAMOND, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(ArmorMaterials.DIAMOND, Type.BOOTS, new Properties());
        }
    }
}
