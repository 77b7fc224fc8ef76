/*
 * Base for mage pieces. It fixes Properties to a new default instance and overrides
 * getMagicArmorBonus with a value looked up by this item's armor material.
 */
package com.zentaza.projectbabylonarmors.item;

import java.util.Map;

import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;

/**
 * A mage piece: adds irons_spellbooks:spell_resist on its own slot, more for a better material.
 */
public abstract class MageArmorItem extends ProjectBabylonArmorItem {
    /**
     * Only these seven materials are valid for a mage piece. For any other, get returns null, and
     * unboxing that null to double throws NullPointerException.
     */
    private static final Map<ArmorMaterial, Double> SPELL_RESIST = Map.of(
            ArmorMaterials.IRON, 0.02,
            ArmorMaterials.GOLD, 0.03,
            ArmorMaterials.DIAMOND, 0.03,
            PBArmorMaterials.ICE, 0.04,
            PBArmorMaterials.ETHEREAL, 0.05,
            ArmorMaterials.NETHERITE, 0.06,
            PBArmorMaterials.DRAGONSTEEL, 0.08
    );

    protected MageArmorItem(ArmorMaterial material, Type type) {
        super(material, type, new Properties());
    }

    @Override
    protected double getMagicArmorBonus() {
        return SPELL_RESIST.get(this.m_40401_());
    }
}
