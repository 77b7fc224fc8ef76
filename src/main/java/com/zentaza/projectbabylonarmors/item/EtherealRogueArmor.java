/*
 * Four ethereal rogue pieces, one per slot, built directly on ProjectBabylonArmorItem with a new
 * default Properties and no overrides.
 */
package com.zentaza.projectbabylonarmors.item;

/**
 * Defense is 3, 8, 6 and 3 by slot, the same as ice; ethereal differs in durability,
 * enchantability, toughness and knockback resistance.
 */
public final class EtherealRogueArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(PBArmorMaterials.ETHEREAL, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(PBArmorMaterials.ETHEREAL, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(PBArmorMaterials.ETHEREAL, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(PBArmorMaterials.ETHEREAL, Type.BOOTS, new Properties());
        }
    }
}
