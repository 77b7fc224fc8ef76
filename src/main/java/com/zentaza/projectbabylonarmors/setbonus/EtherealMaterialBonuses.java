/*
 * Gives an entity wearing a set whose id starts with "ethereal_" two effects. Harmful mob effects
 * it receives are cut to 67% of their duration, and magic damage has a 50% chance to heal it by
 * 15% of the hit, whether it is the target or the attacker. onEffectAdded defers the shortening
 * through a TickTask. The shared ACTIVE_DURATION_ADJUSTMENTS set holds one key per entity and
 * effect while a task is pending, so re-adding the shortened effect does not shorten it again.
 * onLivingHurt handles the healing. EnlightenedBonus only supplies tooltip data.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonmaterials.combat.ArmorCalculationHelper;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusType;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public final class EtherealMaterialBonuses {
    /**
     * Rounded multiplier for the duration. 600 ticks becomes 402, while 1 tick rounds back to 1
     * and is left unchanged.
     */
    private static final float DEBUFF_DURATION_MULTIPLIER = 0.67f;
    /**
     * Rolled separately for the target and for the attacker, with m_188501_ compared against 0.5.
     */
    private static final float ENLIGHTENED_PROC_CHANCE = 0.5f;
    /**
     * 20 magic damage heals 3.
     */
    private static final float MAGIC_TO_HEAL_RATIO = 0.15f;
    /**
     * Concurrent set of "entityId|effectId" keys. A key stays in from the triggering event until
     * its deferred task finishes.
     */
    private static final Set<String> ACTIVE_DURATION_ADJUSTMENTS = ConcurrentHashMap.newKeySet();

    private static final ArmorSetBonus ENLIGHTENED = new EnlightenedBonus();

    private EtherealMaterialBonuses() {
    }

    public static ArmorSetBonus enlightened() {
        return ENLIGHTENED;
    }

    @Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class EnlightenedEvents {
        private EnlightenedEvents() {
        }

        @SubscribeEvent
        public static void onEffectAdded(MobEffectEvent.Added event) {
            LivingEntity entity = event.getEntity();
            // Skipped when the level's m_5776_ is true or the entity lacks the set.
            if (entity.m_9236_().m_5776_() || !hasEtherealSet(entity)) {
                return;
            }

            MobEffectInstance effectInstance = event.getEffectInstance();
            if (effectInstance == null || !isReducibleDebuff(effectInstance.m_19544_())) {
                return;
            }

            ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effectInstance.m_19544_());
            if (effectId == null) {
                return;
            }

            // Keys combine m_20148_ and the registry id, so different entities and different
            // effects are adjusted independently. A failed add means a task for this pair is
            // already pending or running.
            String adjustmentKey = entity.m_20148_() + "|" + effectId;
            if (!ACTIVE_DURATION_ADJUSTMENTS.add(adjustmentKey)) {
                return;
            }

            MinecraftServer server = entity.m_9236_().m_7654_();
            // Deferred, so it reads the instance actually on the entity (current) rather than the
            // event's one. If the effect is gone by then, nothing changes.
            server.m_6937_(new TickTask(server.m_129921_(), () -> {
                try {
                    MobEffectInstance current = entity.m_21124_(effectInstance.m_19544_());
                    if (current == null) {
                        return;
                    }

                    int originalDuration = current.m_19557_();
                    int adjustedDuration = Math.max(1, Math.round(originalDuration * DEBUFF_DURATION_MULTIPLIER));
                    // Stops when rounding gives no reduction, which also keeps a 1-tick effect
                    // from being re-added.
                    if (adjustedDuration >= originalDuration) {
                        return;
                    }

                    // Removes the effect, then re-adds it with the new duration and the current
                    // amplifier and flags. If the re-add raises Added again, the key is still in
                    // the set and the handler returns early.
                    entity.m_21195_(effectInstance.m_19544_());
                    entity.m_7292_(new MobEffectInstance(
                            effectInstance.m_19544_(),
                            adjustedDuration,
                            current.m_19564_(),
                            current.m_19571_(),
                            current.m_19572_(),
                            current.m_19575_()
                    ));
                } finally {
                    // In finally, so the key is cleared on early return or on an exception, and
                    // later applications of the same effect can be shortened again.
                    ACTIVE_DURATION_ADJUSTMENTS.remove(adjustmentKey);
                }
            }));
        }

        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Uses the amount at the LivingHurtEvent stage, after any earlier listeners have
            // changed it.
            if (event.isCanceled() || event.getAmount() <= 0.0f || event.getEntity().m_9236_().m_5776_()) {
                return;
            }

            DamageSource source = event.getSource();
            if (!isMagicDamage(source)) {
                return;
            }

            LivingEntity target = event.getEntity();
            // Target and attacker roll independently, so one hit can heal both, each by 15% of
            // event.getAmount().
            if (hasEtherealSet(target) && target.m_217043_().m_188501_() < ENLIGHTENED_PROC_CHANCE) {
                healFromMagicDamage(target, event.getAmount());
            }

            LivingEntity attacker = resolveMagicAttacker(source);
            // Excluding attacker == target stops a wearer hurting itself from getting a second
            // roll.
            if (attacker != null && attacker != target && hasEtherealSet(attacker)
                    && attacker.m_217043_().m_188501_() < ENLIGHTENED_PROC_CHANCE) {
                healFromMagicDamage(attacker, event.getAmount());
            }
        }

        /**
         * Counts as magic if ArmorCalculationHelper flags it as Iron's Spellbooks damage, or if it
         * is either DamageTypes.f_268515_ or f_268530_.
         */
        private static boolean isMagicDamage(DamageSource source) {
            return ArmorCalculationHelper.isIronsSpellbooksDamage(source)
                    || source.m_276093_(DamageTypes.f_268515_)
                    || source.m_276093_(DamageTypes.f_268530_);
        }

        /**
         * Tries m_7639_ as a LivingEntity first, then the m_19749_ owner of a Projectile m_7640_,
         * then m_7640_ as a LivingEntity. It returns null if none of them fits.
         */
        private static LivingEntity resolveMagicAttacker(DamageSource source) {
            if (source.m_7639_() instanceof LivingEntity living) {
                return living;
            }
            if (source.m_7640_() instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity owner) {
                return owner;
            }
            if (source.m_7640_() instanceof LivingEntity direct) {
                return direct;
            }
            return null;
        }

        private static boolean hasEtherealSet(LivingEntity entity) {
            ArmorSetDefinition activeSet = ArmorSetRegistry.findMatching(entity);
            return activeSet != null && activeSet.getId().startsWith("ethereal_");
        }

        private static boolean isReducibleDebuff(MobEffect effect) {
            // Any effect in the HARMFUL category is shortened. Beneficial and neutral ones are
            // not.
            return effect.m_19483_() == MobEffectCategory.HARMFUL;
        }

        private static void healFromMagicDamage(LivingEntity entity, float damageAmount) {
            // Positive amounts are passed to m_5634_.
            float healAmount = damageAmount * MAGIC_TO_HEAL_RATIO;
            if (healAmount > 0.0f) {
                entity.m_5634_(healAmount);
            }
        }
    }

    /**
     * apply and remove do nothing and isApplied returns true, because both effects are handled in
     * EnlightenedEvents by matching the set id.
     */
    private static final class EnlightenedBonus implements ArmorSetBonus {
        private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/frame/material/ethereal_material_frame.png"
        );
        private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/icon/material/ethereal_material_icon.png"
        );

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.MATERIAL;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_("tooltip.project_babylon_armors.bonus.enlightened.name");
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
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.enlightened.line1").m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.enlightened.line2").m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
