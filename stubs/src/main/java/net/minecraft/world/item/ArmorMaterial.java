// Stand-in for Minecraft 1.20.1: what an armor material provides per piece type.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public interface ArmorMaterial {
    int getDurabilityForType(ArmorItem.Type type);
    int getDefenseForType(ArmorItem.Type type);
    int getEnchantmentValue();
    SoundEvent getEquipSound();
    String getName();
    float getToughness();
    float getKnockbackResistance();
}
