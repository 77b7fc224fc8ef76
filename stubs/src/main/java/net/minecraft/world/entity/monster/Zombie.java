// Stand-in for Minecraft 1.20.1: the zombie (0.6 x 1.95, speed 0.23, attack damage 3, armor 2).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level);
        height = 1.95F;
        addAttribute(Attributes.f_22279_, 0.23);
        addAttribute(Attributes.f_22281_, 3.0);
        addAttribute(Attributes.ARMOR, 2.0);
    }
}
