// Stand-in for Minecraft 1.20.1: a projectile with an owner; a hit posts Forge's ProjectileImpactEvent, then hurts a living target.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private Entity owner;
    protected double baseDamage = 2.0;

    protected Projectile(Level level) {
        super(level);
        width = 0.5F;
        height = 0.5F;
    }

    public Entity m_19749_() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    /** Damage on impact: base damage times speed (at least 1), rounded up. */
    public float getImpactDamage() { return (float) Math.ceil(Math.max(1.0, m_20184_().m_82553_()) * baseDamage); }

    /** Returns false when a listener cancelled the impact. */
    public boolean hit(HitResult result) {
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result))) return false;
        if (result instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof LivingEntity target) {
            // Speed below 1 counts as 1 here; Minecraft scales by the bare speed.
            target.m_6469_(m_269291_().arrow(this, owner), getImpactDamage());
            discard();
        }
        return true;
    }
}
