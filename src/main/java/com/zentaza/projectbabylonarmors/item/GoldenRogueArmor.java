/*
 * Four gold rogue pieces, one per slot, built directly on ProjectBabylonArmorItem with a new
 * default Properties each.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.world.item.ArmorMaterials;

/**
 * Like the other rogue and warrior holders, these classes override nothing, so any bonus comes
 * from ProjectBabylonArmorItem itself.
 */
public final class GoldenRogueArmor {
    public static class Helmet extends ProjectBabylonArmorItem {
        public Helmet() {
            super(ArmorMaterials.GOLD, Type.HELMET, new Properties());
        }
    }

    public static class Chestplate extends ProjectBabylonArmorItem {
        public Chestplate() {
            super(ArmorMaterials.GOLD, Type.CHESTPLATE, new Properties());
        }
    }

    public static class Leggings extends ProjectBabylonArmorItem {
        public Leggings() {
            super(ArmorMaterials.GOLD, Type.LEGGINGS, new Properties());
        }
    }

    public static class Boots extends ProjectBabylonArmorItem {
        public Boots() {
            super(ArmorMaterials.GOLD, Type.BOOTS, new Properties());
        }
    }
}
