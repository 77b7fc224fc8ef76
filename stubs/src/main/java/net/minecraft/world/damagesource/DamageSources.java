// Stand-in for Minecraft 1.20.1: makes the damage sources the code asks for.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> type, Entity direct, Entity causing) { return new DamageSource(type, direct, causing); }
    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
    /**
     * Each call builds a new source, whereas Minecraft's DamageSources builds entity-less sources
     * such as magic once and returns that same instance.
     */
    public DamageSource m_269425_() { return source(DamageTypes.f_268515_, null, null); }
    public DamageSource generic() { return source(DamageTypes.GENERIC, null, null); }
    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL, null, null); }
    public DamageSource onFire() { return source(DamageTypes.ON_FIRE, null, null); }
    public DamageSource inFire() { return source(DamageTypes.IN_FIRE, null, null); }
    public DamageSource arrow(Projectile arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
}
