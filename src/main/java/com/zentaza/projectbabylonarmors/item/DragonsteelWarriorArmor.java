/*
 * Four dragonsteel warrior pieces, one per slot, built directly on ProjectBabylonArmorItem with a
 * new default Properties and no overrides.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Durability is 11, 16, 15 and 13 times dragonsteel's multiplier of 42, giving 462, 672, 630 and
 * 546.
 */
public final class DragonsteelWarriorArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(PBArmorMaterials.DRAGONSTEEL, Type.BOOTS, new Properties());
        }
    }
}
