// Stand-in for Project Babylon Materials: a bonus granted while an armor set is worn.
package com.zentaza.projectbabylonmaterials.setbonus;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public interface ArmorSetBonus {
    ArmorSetBonusType getType();

    Component getDisplayName();

    ResourceLocation getFrameTexture();

    ResourceLocation getIconTexture();

    void apply(LivingEntity entity);

    void remove(LivingEntity entity);

    boolean isApplied(LivingEntity entity);

    List<Component> getTooltipLines();
}
