// Stand-in for Minecraft 1.20.1: a mob, a living entity with a target and attack damage.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;

    protected Mob(Level level) {
        super(level);
        addAttribute(Attributes.f_22281_, 2.0);
    }

    public LivingEntity m_5448_() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
}
