// Stand-in for Minecraft 1.20.1: the armor stand, a plain living entity (0.5 x 1.975) that can wear armor.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Level level) {
        super(level);
        width = 0.5F;
        height = 1.975F;
    }
}
