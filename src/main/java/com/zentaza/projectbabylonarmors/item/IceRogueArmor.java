/*
 * Four ice rogue pieces, one per slot, built directly on ProjectBabylonArmorItem with a new
 * default Properties and no overrides.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Defense from PBArmorMaterials is 3, 8, 6 and 3 for helmet, chestplate, leggings and boots.
 */
public final class IceRogueArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(PBArmorMaterials.ICE, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.ICE, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(PBArmorMaterials.ICE, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(PBArmorMaterials.ICE, Type.BOOTS, new Properties());
        }
    }
}
