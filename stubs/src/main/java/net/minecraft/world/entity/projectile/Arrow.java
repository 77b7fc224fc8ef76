// Stand-in for Minecraft 1.20.1: the arrow (base damage 2).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class Arrow extends Projectile {
    public Arrow(Level level) {
        super(level);
    }
}
