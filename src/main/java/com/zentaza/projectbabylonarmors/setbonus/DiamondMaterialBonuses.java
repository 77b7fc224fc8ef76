/*
 * Implements the diamond "unyielding" material set bonus, whose effect lives in Forge event
 * handlers rather than in attribute modifiers. UnyieldingBonus is a shared instance that supplies
 * only the tooltip, the textures and the MATERIAL type. UnyieldingEvents acts when the struck
 * entity matches a registered set whose id starts with "diamond_" and a roll falls below a
 * threshold. A direct hit from a living attacker is then cancelled and its damage is scheduled
 * back onto that attacker. An incoming owned projectile is instead cancelled and sent back toward
 * its owner.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonmaterials.combat.ProjectileReflectionHelper;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusType;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class DiamondMaterialBonuses {

    /**
     * Roll thresholds compared with the value from the defender's m_217043_().m_188501_(): below
     * 0.15 reflects a hit, below 0.25 reflects a projectile. Any reflected projectile moving
     * slower than 0.1 is relaunched at REFLECTED_PROJECTILE_SPEED.
     */
    private static final float DAMAGE_REFLECT_CHANCE = 0.15f;
    private static final float PROJECTILE_REFLECT_CHANCE = 0.25f;
    private static final double REFLECTED_PROJECTILE_SPEED = 1.75D;
    private static final ArmorSetBonus UNYIELDING = new UnyieldingBonus();
    /**
     * Per-thread set of attacker UUIDs. onLivingAttack ignores an attacker already in it, and adds
     * and removes the entry within the same handler call.
     */
    private static final ThreadLocal<Set<UUID>> REFLECTING_ATTACKERS = ThreadLocal.withInitial(HashSet::new);

    private DiamondMaterialBonuses() {
    }

    public static ArmorSetBonus unyielding() {
        return UNYIELDING;
    }
    /**
     * Registered on the Forge bus for project_babylon_armors, so these static handlers run on
     * events without any call from the bonus object.
     */
    @Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class UnyieldingEvents {
        private UnyieldingEvents() {
        }

        @SubscribeEvent
        public static void onLivingAttack(LivingAttackEvent event) {
            LivingEntity defender = event.getEntity();
            if (defender.m_9236_().m_5776_()) {
                return;
            }

            // Hits whose direct source is an Iron's Spellbooks magic projectile are not reflected
            // by this handler.
            if (event.getSource().m_7640_() instanceof AbstractMagicProjectile) {
                return;
            }

            // The entity from the source's m_7639_ must be living and not the defender itself.
            // Null, a non-living entity or self-damage returns here.
            LivingEntity attacker = resolveLivingAttacker(event.getSource().m_7639_());
            if (attacker == null || attacker == defender) {
                return;
            }
            if (!hasDiamondSet(defender)) {
                return;
            }

            UUID attackerId = attacker.m_20148_();
            if (REFLECTING_ATTACKERS.get().contains(attackerId)) {
                return;
            }

            // A roll at or above 0.15 lets the hit through unchanged.
            if (defender.m_217043_().m_188501_() >= DAMAGE_REFLECT_CHANCE) {
                return;
            }

            // Cancelling stops the original hit. The amount is captured first, and the reflected
            // damage runs as a task given to the executor from m_7654_ rather than inside this
            // handler.
            event.setCanceled(true);
            REFLECTING_ATTACKERS.get().add(attackerId);
            try {
                float reflectedDamage = event.getAmount();
                defender.m_9236_().m_7654_().execute(() -> applyReflectedDamage(defender, attacker, reflectedDamage));
            } finally {
                REFLECTING_ATTACKERS.get().remove(attackerId);
            }
        }

        @SubscribeEvent
        public static void onProjectileImpact(ProjectileImpactEvent event) {
            // Only hits on an entity are considered. Block hits, non-living targets and targets
            // whose level reports m_5776_ return early.
            if (!(event.getRayTraceResult() instanceof EntityHitResult hitResult)) {
                return;
            }
            if (!(hitResult.m_82443_() instanceof LivingEntity defender) || defender.m_9236_().m_5776_()) {
                return;
            }

            Projectile projectile = event.getProjectile();
            if (projectile == null) {
                return;
            }

            // The attacker is the projectile's owner from m_19749_. Unowned projectiles and those
            // owned by the defender are not reflected.
            LivingEntity attacker = resolveLivingAttacker(projectile.m_19749_());
            if (attacker == null || attacker == defender) {
                return;
            }

            if (!hasDiamondSet(defender)) {
                return;
            }

            if (defender.m_217043_().m_188501_() >= PROJECTILE_REFLECT_CHANCE) {
                return;
            }

            event.setCanceled(true);
            reflectProjectile(projectile, defender, attacker);
        }

        /**
         * Accepts any matched set whose id has the "diamond_" prefix, so every diamond-based set
         * shares this bonus. It returns false when the registry finds no match.
         */
        private static boolean hasDiamondSet(LivingEntity entity) {
            ArmorSetDefinition activeSet = ArmorSetRegistry.findMatching(entity);
            return activeSet != null && activeSet.getId().startsWith("diamond_");
        }

        private static LivingEntity resolveLivingAttacker(Entity entity) {
            return entity instanceof LivingEntity living ? living : null;
        }

        /**
         * Sets the attacker's f_19802_ to 0 for the m_6469_ call and restores the saved value in
         * finally, even if the call throws. The reflected hit is therefore applied with that field
         * at 0, and the attacker keeps its prior value afterwards.
         */
        private static void applyReflectedDamage(LivingEntity defender, LivingEntity attacker, float damage) {
            int originalInvulnerableTime = attacker.f_19802_;
            attacker.f_19802_ = 0;
            try {
                attacker.m_6469_(createReflectDamageSource(defender), damage);
            } finally {
                attacker.f_19802_ = originalInvulnerableTime;
            }
        }

        /**
         * A Player defender goes through m_269075_ with the player cast, and any other defender
         * through m_269333_. In both cases the defender is what gets passed in.
         */
        private static DamageSource createReflectDamageSource(LivingEntity defender) {
            if (defender instanceof Player player) {
                return defender.m_269291_().m_269075_(player);
            }
            return defender.m_269291_().m_269333_(defender);
        }

        /**
         * Places the projectile 0.6 units ahead of the reflector along m_20154_ from its
         * m_146892_, aims it at the attacker's m_146892_ and keeps its old speed. For example, one
         * moving at 2.0 leaves at 2.0, while one slower than 0.1 leaves at 1.75. Ownership is
         * reassigned before the position and velocity change.
         */
        private static void reflectProjectile(Projectile projectile, LivingEntity reflector, LivingEntity attacker) {
            Entity originalOwner = projectile.m_19749_();
            
            Vec3 origin = reflector.m_146892_().m_82549_(reflector.m_20154_().m_82490_(0.6D));
            Vec3 direction = attacker.m_146892_().m_82546_(origin).m_82541_();

            Vec3 originalVelocity = projectile.m_20184_();
            double speed = originalVelocity.m_82553_();
            if (speed < 0.1D) {
                speed = REFLECTED_PROJECTILE_SPEED;
            }
            
            ProjectileReflectionHelper.assignReflectedOwner(projectile, originalOwner, reflector);
            
            projectile.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
            projectile.m_20256_(direction.m_82490_(speed));
            projectile.f_19864_ = true;
            projectile.f_19812_ = true;
        }
    }

    /**
     * Tooltip-only bonus: apply and remove are empty and isApplied always returns true. The effect
     * itself is checked through hasDiamondSet inside the event handlers on every hit.
     */
    private static final class UnyieldingBonus implements ArmorSetBonus {
        private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials", "textures/gui/tooltip/frame/material/diamond_material_frame.png");
        private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials", "textures/gui/tooltip/icon/material/diamond_material_icon.png");

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.MATERIAL;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_("tooltip.project_babylon_armors.bonus.unyielding.name");
        }

        @Override
        public ResourceLocation getFrameTexture() {
            return FRAME_TEXTURE;
        }

        @Override
        public ResourceLocation getIconTexture() {
            return ICON_TEXTURE;
        }

        @Override
        public void apply(LivingEntity entity) {
        }

        @Override
        public void remove(LivingEntity entity) {
        }

        @Override
        public boolean isApplied(LivingEntity entity) {
            return true;
        }

        @Override
        public List<Component> getTooltipLines() {
            return List.of(
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.unyielding.line1")
                            .m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.unyielding.line2")
                            .m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
