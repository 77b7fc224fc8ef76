/*
 * Each constant carries its own durability multiplier, per-slot defense, enchantability, equip
 * sound, toughness and knockback resistance. The ArmorMaterial methods return these fields,
 * indexing the per-slot arrays by ArmorItem.Type ordinal.
 */
package com.zentaza.projectbabylonarmors.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * This mod's armor materials, placed between vanilla diamond and netherite (ice, ethereal) and above netherite (dragonsteel).
 */
public enum PBArmorMaterials implements ArmorMaterial {
    /**
     * Defense entries follow the same slot order as BASE_DURABILITY. ICE and ETHEREAL share
     * defense and equip sound, and differ in durability, enchantability, toughness and knockback
     * resistance.
     */
    ICE("ice", 34, new int[]{3, 8, 6, 3}, 12, SoundEvents.f_11673_, 2.3F, 0.03F),
    ETHEREAL("ethereal", 35, new int[]{3, 8, 6, 3}, 18, SoundEvents.f_11673_, 2.6F, 0.06F),
    DRAGONSTEEL("dragonsteel", 42, new int[]{4, 9, 7, 4}, 18, SoundEvents.f_11679_, 4.0F, 0.15F);

    // Durability per piece before the material's multiplier: helmet, chestplate, leggings, boots
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Held by reference and only read by index, so it needs one entry per Type constant.
     */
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
    public int m_266425_(ArmorItem.Type type) {
        // Example: a DRAGONSTEEL chestplate gets 16 * 42 = 672, and an ICE helmet gets 11 * 34 =
        // 374.
        return BASE_DURABILITY[type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    // Nothing names a repair item for these materials
    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        // Prefixed with project_babylon_armors:, so ice becomes project_babylon_armors:ice.
        return "project_babylon_armors:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
