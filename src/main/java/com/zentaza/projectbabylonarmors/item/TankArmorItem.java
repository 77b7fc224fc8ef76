package com.zentaza.projectbabylonarmors.item;

import java.util.Map;

import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;

/**
 * A tank piece: slows its wearer by a share of the movement speed on its own slot, less for a better material.
 */
public abstract class TankArmorItem extends ProjectBabylonArmorItem {
    private static final Map<ArmorMaterial, Double> MOVEMENT_SPEED_PENALTY = Map.of(
            ArmorMaterials.IRON, -0.05,
            ArmorMaterials.GOLD, -0.045,
            ArmorMaterials.DIAMOND, -0.045,
            PBArmorMaterials.ICE, -0.04,
            PBArmorMaterials.ETHEREAL, -0.035,
            ArmorMaterials.NETHERITE, -0.03,
            PBArmorMaterials.DRAGONSTEEL, -0.02
    );

    protected TankArmorItem(ArmorMaterial material, Type type) {
        super(material, type, new Properties());
    }

    @Override
    protected double getMovementSpeedPenalty() {
        return MOVEMENT_SPEED_PENALTY.get(this.m_40401_());
    }
}
