/*
 * Gives an entity wearing an armor set whose id starts with "dragonsteel_" a rebirth: a hit of at
 * least m_21223_, or a death event, is cancelled, the entity is healed, teleported nearby and
 * shown effects, and a 12000-tick cooldown begins. RebirthEvents does the work in Forge handlers.
 * onLivingDamage scales damage while on cooldown and triggers the rebirth, and onLivingDeath
 * catches deaths the damage path did not stop. Cooldown state lives in the entity's persistent NBT
 * as a game-time deadline plus a trigger tick, and it is pushed to players by packet on each
 * change and every 10 ticks. RebirthBonus is the bonus object for tooltips, and it applies nothing
 * itself.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonarmors.init.PBArmorEffects;
import com.zentaza.projectbabylonmaterials.network.PBNetwork;
import com.zentaza.projectbabylonmaterials.network.client.ClientboundArmorPhotonEffectPacket;
import com.zentaza.projectbabylonmaterials.network.client.ClientboundDragonsteelCooldownPacket;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusType;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

public final class DragonsteelMaterialBonuses {
    /**
     * Fraction of m_21233_ restored on rebirth. triggerRebirth floors the result at 1, so m_21233_
     * of 20 gives 6.6 and m_21233_ of 2 gives 1.
     */
    private static final float REBIRTH_HEAL_RATIO = 0.33F;
    /**
     * 1.12 multiplier for damage dealt by a wearer who is on cooldown, so 10 damage becomes 11.2.
     */
    private static final float REBIRTH_COOLDOWN_DAMAGE_DEALT_MULTIPLIER = 28.0f / 25.0f;
    /**
     * 0.88 multiplier for damage taken by a wearer on cooldown. If both sides are wearers on
     * cooldown, 10 damage becomes 10 × 0.88 × 1.12 = 9.856.
     */
    private static final float REBIRTH_COOLDOWN_DAMAGE_TAKEN_MULTIPLIER = 22.0f / 25.0f;
    /**
     * 12000 ticks (600 × 20). It is used both as the NBT deadline offset and as the duration of
     * the cooldown effect given to non-players.
     */
    private static final int REBIRTH_COOLDOWN_TICKS = 600 * 20;
    /**
     * Number of random destinations tried before tryChorusTeleport gives up. Failing leaves the
     * entity where it is and only drops the extra sound in spawnRebirthEffects.
     */
    private static final int TELEPORT_ATTEMPTS = 16;
    /**
     * Scaled by 2 around a random value of −0.5..0.5, so the X and Z offsets span −8..+8 blocks.
     */
    private static final double TELEPORT_HORIZONTAL_RANGE = 8.0D;
    /**
     * Subtracted from a random integer 0..16, giving a Y offset of −8..+8 before clamping.
     */
    private static final double TELEPORT_VERTICAL_RANGE = 8.0D;
    private static final int ENDER_WAVE_POINTS = 24;
    /**
     * Sent as the float argument of the photon effect packet.
     */
    private static final double ENDER_WAVE_RADIUS = 2.4D;
    /**
     * NBT key holding the game time of the last rebirth. onLivingDeath uses it to tell whether
     * onLivingDamage already rebirthed the entity this tick.
     */
    private static final String REBIRTH_TRIGGER_TICK_TAG = "project_babylon_armors.rebirth_trigger_tick";
    /**
     * NBT key holding the absolute game time when the cooldown ends. When the key is absent it
     * reads as −1, which means no cooldown.
     */
    private static final String REBIRTH_COOLDOWN_UNTIL_TAG = "project_babylon_armors.rebirth_cooldown_until";

    /**
     * Shared by every caller of rebirth().
     */
    private static final ArmorSetBonus REBIRTH = new RebirthBonus();

    private DragonsteelMaterialBonuses() {
    }

    public static ArmorSetBonus rebirth() {
        return REBIRTH;
    }

    /**
     * Passes REBIRTH_COOLDOWN to m_21195_ and deletes both NBT keys, so isOnCooldown and
     * hasPendingRebirthThisTick read false. It syncs last, so a player receives 0 remaining ticks
     * and not the old value.
     */
    public static void resetRebirthCooldown(LivingEntity entity) {
        entity.m_21195_(PBArmorEffects.REBIRTH_COOLDOWN.get());
        entity.getPersistentData().m_128473_(REBIRTH_TRIGGER_TICK_TAG);
        entity.getPersistentData().m_128473_(REBIRTH_COOLDOWN_UNTIL_TAG);
        RebirthEvents.syncPlayerCooldown(entity);
    }

    @Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class RebirthEvents {
        private RebirthEvents() {
        }

        /**
         * HIGHEST priority, so the scaled amount and any cancellation are in place before
         * lower-priority listeners see the event.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingDamage(LivingDamageEvent event) {
            LivingEntity entity = event.getEntity();
            if (event.isCanceled() || entity.m_9236_().m_5776_() || event.getAmount() <= 0.0F) {
                return;
            }

            float adjustedAmount = event.getAmount();
            if (hasDragonsteelSet(entity) && isOnCooldown(entity)) {
                adjustedAmount *= REBIRTH_COOLDOWN_DAMAGE_TAKEN_MULTIPLIER;
            }

            // When the entity damages itself, the dealt multiplier is not applied, so a wearer on
            // cooldown only gets the reduction.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker && attacker != entity) {
                if (hasDragonsteelSet(attacker) && isOnCooldown(attacker)) {
                    adjustedAmount *= REBIRTH_COOLDOWN_DAMAGE_DEALT_MULTIPLIER;
                }
            }

            if (adjustedAmount != event.getAmount()) {
                event.setAmount(adjustedAmount);
            }

            // Rebirth is skipped without the set, while on cooldown, or when the damage type is in
            // DamageTypeTags.f_268738_. The scaling above still applies in all three cases.
            if (!hasDragonsteelSet(entity) || isOnCooldown(entity) || event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
                return;
            }

            // Compares the already-scaled amount with m_21223_. For example, 5 against 5 triggers
            // a rebirth, but 4.9 does not.
            if (event.getAmount() < entity.m_21223_()) {
                return;
            }

            triggerRebirth(entity);
            // The amount is zeroed and the event is also cancelled, so the triggering hit applies
            // nothing.
            event.setAmount(0.0f);
            event.setCanceled(true);
        }

        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onLivingDeath(LivingDeathEvent event) {
            LivingEntity entity = event.getEntity();
            if (event.isCanceled() || entity.m_9236_().m_5776_()) {
                return;
            }

            if (!hasDragonsteelSet(entity)) {
                return;
            }

            // A rebirth already triggered this tick has just set the cooldown. Without this check,
            // the isOnCooldown test below would let that same death go through, so here the death
            // is cancelled instead of triggering again.
            if (hasPendingRebirthThisTick(entity)) {
                reviveDeathState(entity);
                event.setCanceled(true);
                return;
            }

            // Same exclusions as the damage path.
            if (isOnCooldown(entity) || event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
                return;
            }

            triggerRebirth(entity);
            reviveDeathState(entity);
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
                return;
            }
            // Throttles the cooldown sync to every 10th f_19797_ value, and only in the END phase.
            if (event.player.f_19797_ % 10 != 0) {
                return;
            }
            syncPlayerCooldown(event.player);
        }

        /**
         * Asks ArmorSetRegistry for the matching set. A null result, or any id without the
         * "dragonsteel_" prefix, means no bonus.
         */
        private static boolean hasDragonsteelSet(LivingEntity entity) {
            ArmorSetDefinition activeSet = ArmorSetRegistry.findMatching(entity);
            return activeSet != null && activeSet.getId().startsWith("dragonsteel_");
        }

        /**
         * True only with a stored positive deadline, a known game time and time strictly before
         * the deadline. With a deadline of 17000, the cooldown holds at 16999 and ends at 17000.
         */
        private static boolean isOnCooldown(LivingEntity entity) {
            long cooldownUntil = getCooldownUntil(entity);
            long gameTime = getGameTime(entity);
            return cooldownUntil > 0L && gameTime >= 0L && gameTime < cooldownUntil;
        }

        /**
         * A rebirth is pending when the stored trigger tick equals the current m_46467_ of the
         * ServerLevel. A level that is not a ServerLevel always gives false.
         */
        private static boolean hasPendingRebirthThisTick(LivingEntity entity) {
            if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) {
                return false;
            }

            CompoundTag data = entity.getPersistentData();
            return data.m_128441_(REBIRTH_TRIGGER_TICK_TAG)
                    && data.m_128454_(REBIRTH_TRIGGER_TICK_TAG) == serverLevel.m_46467_();
        }

        private static void markRebirthTriggered(LivingEntity entity) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                entity.getPersistentData().m_128356_(REBIRTH_TRIGGER_TICK_TAG, serverLevel.m_46467_());
            }
        }

        private static void markCooldown(LivingEntity entity) {
            // The deadline is the current time plus 12000. A rebirth at time 5000 therefore lasts
            // until 17000.
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                entity.getPersistentData().m_128356_(REBIRTH_COOLDOWN_UNTIL_TAG, serverLevel.m_46467_() + REBIRTH_COOLDOWN_TICKS);
            }
        }

        /**
         * Both tags are written before the sync, so the player is sent the new remaining ticks.
         * Teleport runs before the effects, so spawnRebirthEffects plays at the destination and
         * knows whether the teleport worked.
         */
        private static void triggerRebirth(LivingEntity entity) {
            markRebirthTriggered(entity);
            markCooldown(entity);
            syncPlayerCooldown(entity);
            // Players track the cooldown through NBT and the sync packet. Other entities also
            // receive the REBIRTH_COOLDOWN effect at amplifier 0 for 12000 ticks.
            if (!(entity instanceof Player)) {
                entity.m_7292_(new MobEffectInstance(PBArmorEffects.REBIRTH_COOLDOWN.get(), REBIRTH_COOLDOWN_TICKS, 0, false, true, true));
            }

            // Heal is max(1, m_21233_ × 0.33), capped at m_21233_, and set through m_21153_. With
            // m_21233_ 30 it gives 9.9, and with m_21233_ 0.5 it gives 0.5.
            float healAmount = Math.max(1.0f, entity.m_21233_() * REBIRTH_HEAL_RATIO);
            entity.m_21153_(Math.min(entity.m_21233_(), healAmount));

            entity.m_21195_(MobEffects.f_19597_);
            entity.m_20095_();
            if (entity.m_20159_()) {
                entity.m_8127_();
            }

            boolean teleported = tryChorusTeleport(entity);
            playRebirthAnimationIfAvailable(entity);
            spawnRebirthEffects(entity, teleported);
        }

        /**
         * Zeroes f_20919_, f_20916_ and f_20917_, and is called only where the death event is
         * cancelled.
         */
        private static void reviveDeathState(LivingEntity entity) {
            entity.f_20919_ = 0;
            entity.f_20916_ = 0;
            entity.f_20917_ = 0;
        }

        /**
         * The origin is saved first because a successful m_20984_ moves the entity. The game event
         * and first sound then use the old spot, and the second sound uses the new one. It returns
         * true on the first success.
         */
        private static boolean tryChorusTeleport(LivingEntity entity) {
            double originX = entity.m_20185_();
            double originY = entity.m_20186_();
            double originZ = entity.m_20189_();

            for (int i = 0; i < TELEPORT_ATTEMPTS; i++) {
                double targetX = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5D) * TELEPORT_HORIZONTAL_RANGE * 2.0D;
                // Y is the current Y plus (0..16 − 8), clamped between m_141937_ and m_141937_ +
                // m_143344_ − 1. For example, Y 64 with a roll of 3 gives 59.
                double targetY = Mth.m_14008_(
                        entity.m_20186_() + (entity.m_217043_().m_188503_(17) - TELEPORT_VERTICAL_RANGE),
                        entity.m_9236_().m_141937_(),
                        entity.m_9236_().m_141937_() + ((ServerLevel) entity.m_9236_()).m_143344_() - 1
                );
                double targetZ = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5D) * TELEPORT_HORIZONTAL_RANGE * 2.0D;

                if (entity.m_20984_(targetX, targetY, targetZ, true)) {
                    entity.f_19789_ = 0.0f;
                    entity.m_9236_().m_214171_(GameEvent.f_238175_,
                            new Vec3(originX, originY, originZ),
                            GameEvent.Context.m_223717_(entity));
                    entity.m_9236_().m_6263_(null, originX, originY, originZ, SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs only when project_babylon_weapons is loaded. It first calls
         * RebirthSkill.triggerPassiveRebirth by reflection, and falls back to playing
         * PBAnimations.REBIRTH on an Epic Fight entity patch. Reflection failures are swallowed,
         * and triggerRebirth ignores the returned boolean.
         */
        private static boolean playRebirthAnimationIfAvailable(LivingEntity entity) {
            if (!ModList.get().isLoaded("project_babylon_weapons")) {
                return false;
            }

            try {
                Class<?> rebirthSkillClass = Class.forName("com.zentaza.projectbabylonweapons.skill.weapon_innate.RebirthSkill");
                Method triggerMethod = rebirthSkillClass.getMethod("triggerPassiveRebirth", LivingEntity.class);
                Object result = triggerMethod.invoke(null, entity);
                // A false or non-Boolean result falls through to the direct animation path.
                if (result instanceof Boolean triggered && triggered) {
                    return true;
                }
            } catch (ReflectiveOperationException ignored) {
            }

            try {
                Class<?> capabilitiesClass = Class.forName("yesman.epicfight.world.capabilities.EpicFightCapabilities");
                Class<?> patchClass = Class.forName("yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch");
                Method getPatchMethod = capabilitiesClass.getMethod("getEntityPatch", Entity.class, Class.class);
                Object patch = getPatchMethod.invoke(null, entity, patchClass);
                // No patch for this entity means no animation.
                if (patch == null) {
                    return false;
                }

                Class<?> animationsClass = Class.forName("com.zentaza.projectbabylonweapons.gameasset.PBAnimations");
                Field rebirthField = animationsClass.getField("REBIRTH");
                Object rebirthAnimation = rebirthField.get(null);
                if (rebirthAnimation == null) {
                    return false;
                }

                // Matches only by name and parameter count, and invokes the first such public
                // method found with the animation and 0.0f.
                for (Method method : patch.getClass().getMethods()) {
                    if (method.getName().equals("playAnimationSynchronized") && method.getParameterCount() == 2) {
                        method.invoke(patch, rebirthAnimation, 0.0f);
                        return true;
                    }
                }
            } catch (ReflectiveOperationException ignored) {
            }

            return false;
        }

        /**
         * Sends the photon packet to trackers and to the entity itself with radius 2.4, then plays
         * f_11894_. After a teleport it adds f_11757_ at the destination, where tryChorusTeleport
         * has already played f_11757_ once.
         */
        private static void spawnRebirthEffects(LivingEntity entity, boolean teleported) {
            if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            double centerX = entity.m_20185_();
            double centerZ = entity.m_20189_();

            PBNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new ClientboundArmorPhotonEffectPacket(entity.m_19879_(), "armor_dragonsteel_rebirth", true, (float) ENDER_WAVE_RADIUS)
            );

            serverLevel.m_6263_(null, centerX, entity.m_20186_(), centerZ, SoundEvents.f_11894_, SoundSource.PLAYERS, 1.0f, 1.0f);
            if (teleported) {
                serverLevel.m_6263_(null, centerX, entity.m_20186_(), centerZ, SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }

        private static long getTriggerTick(LivingEntity entity) {
            return entity.getPersistentData().m_128441_(REBIRTH_TRIGGER_TICK_TAG)
                    ? entity.getPersistentData().m_128454_(REBIRTH_TRIGGER_TICK_TAG)
                    : -1L;
        }

        /**
         * Returns 0 when there is no deadline, the time is unknown or the deadline has passed. A
         * deadline of 17000 at time 16990 gives 10, and larger gaps are capped at
         * Integer.MAX_VALUE before the int cast.
         */
        private static int getRemainingCooldownTicks(LivingEntity entity) {
            long cooldownUntil = getCooldownUntil(entity);
            long gameTime = getGameTime(entity);
            if (cooldownUntil <= 0L || gameTime < 0L || gameTime >= cooldownUntil) {
                return 0;
            }
            return (int) Math.min(Integer.MAX_VALUE, cooldownUntil - gameTime);
        }

        /**
         * Only a ServerPlayer is sent the packet, and only that player receives it. Other entities
         * are skipped.
         */
        private static void syncPlayerCooldown(LivingEntity entity) {
            if (entity instanceof ServerPlayer serverPlayer) {
                PBNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new ClientboundDragonsteelCooldownPacket(getRemainingCooldownTicks(entity))
                );
            }
        }

        /**
         * −1 stands for no stored deadline, which isOnCooldown and getRemainingCooldownTicks treat
         * as no cooldown.
         */
        private static long getCooldownUntil(LivingEntity entity) {
            return entity.getPersistentData().m_128441_(REBIRTH_COOLDOWN_UNTIL_TAG)
                    ? entity.getPersistentData().m_128454_(REBIRTH_COOLDOWN_UNTIL_TAG)
                    : -1L;
        }

        private static long getGameTime(LivingEntity entity) {
            // −1 outside a ServerLevel makes every cooldown check read as inactive.
            return entity.m_9236_() instanceof ServerLevel serverLevel ? serverLevel.m_46467_() : -1L;
        }
    }

    /**
     * apply and remove do nothing and isApplied returns true, because the rebirth is driven
     * entirely by RebirthEvents matching the set id.
     */
    private static final class RebirthBonus implements ArmorSetBonus {
        private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/frame/material/dragonsteel_material_frame.png"
        );
        private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/icon/material/dragonsteel_material_icon.png"
        );

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.MATERIAL;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_("tooltip.project_babylon_armors.bonus.rebirth.name");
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
            // Three localized lines, each coloured BLUE.
            return List.of(
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.rebirth.line1").m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.rebirth.line2").m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.rebirth.line3").m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
