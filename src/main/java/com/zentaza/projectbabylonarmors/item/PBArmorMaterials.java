package com.zentaza.projectbabylonarmors.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * This mod's armor materials, placed between vanilla diamond and netherite (ice, ethereal) and above netherite (dragonsteel).
 */
public enum PBArmorMaterials implements ArmorMaterial {
    ICE("ice", 34, new int[]{3, 8, 6, 3}, 12, SoundEvents.ARMOR_EQUIP_DIAMOND, 2.3F, 0.03F),
    ETHEREAL("ethereal", 35, new int[]{3, 8, 6, 3}, 18, SoundEvents.ARMOR_EQUIP_DIAMOND, 2.6F, 0.06F),
    DRAGONSTEEL("dragonsteel", 42, new int[]{4, 9, 7, 4}, 18, SoundEvents.ARMOR_EQUIP_NETHERITE, 4.0F, 0.15F);

    // Durability per piece before the material's multiplier: helmet, chestplate, leggings, boots
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;

    PBArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, SoundEvent equipSound,
                     float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int getDurabilityForType(ArmorItem.Type type) {
        return BASE_DURABILITY[type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int getDefenseForType(ArmorItem.Type type) {
        return this.defense[type.ordinal()];
    }

    @Override
    public int getEnchantmentValue() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent getEquipSound() {
        return this.equipSound;
    }

    @Override
    public String getName() {
        return "project_babylon_armors:" + this.name;
    }

    @Override
    public float getToughness() {
        return this.toughness;
    }

    @Override
    public float getKnockbackResistance() {
        return this.knockbackResistance;
    }
}
