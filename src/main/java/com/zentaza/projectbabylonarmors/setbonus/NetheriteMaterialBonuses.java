/*
 * Implements the netherite material set bonus through Forge events and an attribute modifier,
 * keyed on a matching set id that starts with "netherite_". An attack on a wearer is cancelled
 * when its source carries DamageTypeTags.f_268745_ or is DamageTypes.f_268546_. When a wearer is
 * hurt, a random roll can start a ring recorded in ACTIVE_FIRE_RINGS as an end tick. The tick
 * handler then pulses damage and m_20254_ on valid nearby targets until that tick passes or the
 * set stops matching, and the ring's on and off states are sent to clients. Wearers also deal 1.15
 * times damage to targets for which m_6060_() is true. AbyssBonus manages a modifier with a fixed
 * UUID on attribute f_22278_.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonmaterials.combat.MagicArmorCalculationHelper;
import com.zentaza.projectbabylonmaterials.network.PBNetwork;
import com.zentaza.projectbabylonmaterials.network.client.ClientboundArmorPhotonEffectPacket;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusType;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

public final class NetheriteMaterialBonuses {
    /**
     * Used both to grow the wearer's box for ring targets and as the radius sent in the state
     * packets.
     */
    private static final double AURA_RADIUS = 2.0D;
    private static final int RING_DURATION_TICKS = 40;
    private static final int RING_APPLICATION_INTERVAL = 10;
    /**
     * Rolled once per qualifying hurt event on a wearer; a roll below 0.10 starts the ring, or
     * extends it if one is already running.
     */
    private static final float RING_TRIGGER_CHANCE = 0.10F;
    /**
     * Example: a 10-point hit from a wearer on a target for which m_6060_() is true becomes 11.5
     * points.
     */
    private static final float BONUS_DAMAGE_MULTIPLIER = 1.15F;
    /**
     * Raw damage handed to MagicArmorCalculationHelper on each pulse; only a positive adjusted
     * result is dealt.
     */
    private static final float RING_FIRE_DAMAGE = 2.0F;
    /**
     * Passed to m_20254_ on every pulse for every target, whether or not damage was dealt.
     */
    private static final int BURN_DURATION_SECONDS = 5;
    /**
     * nameUUIDFromBytes derives a name-based UUID from the fixed string, so the id is identical on
     * every run, and apply, remove and isApplied all find the same modifier.
     */
    private static final UUID KNOCKBACK_IMMUNITY_UUID = UUID.nameUUIDFromBytes(
            "netherite_material.knockback_immunity".getBytes(StandardCharsets.UTF_8)
    );
    private static final String KNOCKBACK_IMMUNITY_NAME = "project_babylon_armors.netherite_material_knockback_immunity";
    // Entity UUID -> tick at which the fire ring ends
    private static final Map<UUID, Integer> ACTIVE_FIRE_RINGS = new ConcurrentHashMap<>();
    /**
     * Shared instance returned by abyss(); per-entity state lives in the attribute modifier and in
     * ACTIVE_FIRE_RINGS, not in this object.
     */
    private static final ArmorSetBonus ABYSS = new AbyssBonus();

    private NetheriteMaterialBonuses() {
    }

    public static ArmorSetBonus abyss() {
        return ABYSS;
    }

    @Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class AbyssEvents {
        private AbyssEvents() {
        }

        @SubscribeEvent
        public static void onLivingAttack(LivingAttackEvent event) {
            LivingEntity entity = event.getEntity();
            // Only the victim's set matters here; the attacker plays no part.
            if (entity.m_9236_().m_5776_() || !hasNetheriteSet(entity)) {
                return;
            }

            // Cancelling the attack event stops the damage before LivingHurtEvent is raised;
            // m_20095_() is called on the wearer before the cancel.
            if (event.getSource().m_269533_(DamageTypeTags.f_268745_) || event.getSource().m_276093_(DamageTypes.f_268546_)) {
                entity.m_20095_();
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Cancelled events and amounts of zero or less are skipped, so such hits neither roll
            // for the ring nor get the damage bonus.
            if (event.isCanceled() || event.getAmount() <= 0.0F || event.getEntity().m_9236_().m_5776_()) {
                return;
            }

            LivingEntity target = event.getEntity();
            // The ring roll is made for the victim and does not depend on the bonus below, so one
            // hit between two wearers can both start the victim's ring and be raised by the
            // attacker's set.
            if (hasNetheriteSet(target) && target.m_217043_().m_188501_() < RING_TRIGGER_CHANCE) {
                // Example: a proc at tick 500 stores 540; a second proc at tick 520 overwrites it
                // with 560, extending the ring instead of adding a second one.
                ACTIVE_FIRE_RINGS.put(target.m_20148_(), target.f_19797_ + RING_DURATION_TICKS);
                sendFireRingState(target, true);
            }

            // Only targets for which m_6060_() is true get the bonus; all other hits stop here
            // after the ring roll.
            if (!target.m_6060_()) {
                return;
            }

            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
                return;
            }

            if (!hasNetheriteSet(attacker)) {
                return;
            }

            event.setAmount(event.getAmount() * BONUS_DAMAGE_MULTIPLIER);
        }

        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity wearer = event.getEntity();
            if (wearer.m_9236_().m_5776_()) {
                return;
            }

            // Called on every tick while the set matches, whether or not a ring is active.
            if (hasNetheriteSet(wearer)) {
                wearer.m_20095_();
            }

            // Entities with no ring entry stop after this lookup.
            Integer ringEndTick = ACTIVE_FIRE_RINGS.get(wearer.m_20148_());
            if (ringEndTick == null) {
                return;
            }

            // Example: with end tick 540 the ring still pulses at tick 540 (540 % 10 == 0) and is
            // removed at 541, where the off state is sent once. Losing the set ends the ring at
            // once.
            if (!hasNetheriteSet(wearer) || wearer.f_19797_ > ringEndTick) {
                ACTIVE_FIRE_RINGS.remove(wearer.m_20148_());
                sendFireRingState(wearer, false);
                return;
            }

            // Pulses follow multiples of 10 in the wearer's f_19797_, not the tick of the proc, so
            // the first pulse can come 1 to 10 ticks after it.
            if (wearer.f_19797_ % RING_APPLICATION_INTERVAL == 0) {
                applyFireRing(wearer);
            }
        }

        private static boolean hasNetheriteSet(LivingEntity entity) {
            ArmorSetDefinition activeSet = ArmorSetRegistry.findMatching(entity);
            return activeSet != null && activeSet.getId().startsWith("netherite_");
        }

        private static void applyFireRing(LivingEntity wearer) {
            // Same box shape as the ice aura: AURA_RADIUS on the first and third axes and a fixed
            // 0.75 on the second.
            AABB area = wearer.m_20191_().m_82377_(AURA_RADIUS, 0.75D, AURA_RADIUS);
            List<LivingEntity> nearby = wearer.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    target -> isValidRingTarget(wearer, target)
            );

            for (LivingEntity target : nearby) {
                // An adjusted amount of zero or less skips the damage, but the target still
                // receives m_20254_ below.
                float adjustedDamage = MagicArmorCalculationHelper.applyAdjustedMagicDamage(target, RING_FIRE_DAMAGE);
                if (adjustedDamage > 0.0F) {
                    // Bypass hurt cooldown so ring ticks always land, then restore it
                    int originalInvulnerableTime = target.f_19802_;
                    target.f_19802_ = 0;
                    try {
                        // The damage source comes from the wearer's m_269291_().m_269425_(); the
                        // finally puts back the saved f_19802_ even if m_6469_ throws.
                        target.m_6469_(wearer.m_269291_().m_269425_(), adjustedDamage);
                    } finally {
                        target.f_19802_ = originalInvulnerableTime;
                    }
                }
                target.m_20254_(BURN_DURATION_SECONDS);
            }
        }

        /**
         * Same rules as the ice aura filter, except that the target's own m_5833_() is not checked
         * up front; only player targets of a player wearer are tested with it.
         */
        private static boolean isValidRingTarget(LivingEntity wearer, LivingEntity target) {
            if (target == wearer || !target.m_6084_()) {
                return false;
            }

            if (wearer.m_7307_(target)) {
                return false;
            }

            if (wearer instanceof Player) {
                return !(target instanceof Player other) || !other.m_5833_();
            }

            // Mob wearers only affect entities they are fighting, plus players
            if (wearer instanceof Mob mob) {
                LivingEntity currentTarget = mob.m_5448_();
                LivingEntity revengeTarget = mob.m_21188_();
                return target == currentTarget
                        || target == revengeTarget
                        || target.m_21188_() == wearer
                        || target instanceof Player;
            }

            return true;
        }

        /**
         * Called on every proc, even while a ring is already running, and once on expiry; nothing
         * resends the state periodically.
         */
        private static void sendFireRingState(LivingEntity wearer, boolean active) {
            if (!(wearer.m_9236_() instanceof ServerLevel)) {
                return;
            }

            PBNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> wearer),
                    new ClientboundArmorPhotonEffectPacket(
                            wearer.m_19879_(),
                            "armor_netherite_fire_ring",
                            active,
                            (float) AURA_RADIUS
                    )
            );
        }
    }

    /**
     * Unlike the golden and ice bonuses, this one changes entity state: it holds an attribute
     * modifier that apply adds, remove takes away and isApplied checks.
     */
    private static final class AbyssBonus implements ArmorSetBonus {
        private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/frame/material/netherite_material_frame.png"
        );
        private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/icon/material/netherite_material_icon.png"
        );

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.MATERIAL;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_("tooltip.project_babylon_armors.bonus.abyss.name");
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
            // Returns when the entity lacks attribute f_22278_ or already carries the modifier, so
            // repeated calls add it only once.
            AttributeInstance attribute = entity.m_21051_(Attributes.f_22278_);
            if (attribute == null || attribute.m_22111_(KNOCKBACK_IMMUNITY_UUID) != null) {
                return;
            }

            // ADDITION with 1.0 adds a flat 1.0 to the attribute's value under the fixed UUID, so
            // it can be found again later.
            attribute.m_22118_(new AttributeModifier(
                    KNOCKBACK_IMMUNITY_UUID,
                    KNOCKBACK_IMMUNITY_NAME,
                    1.0D,
                    AttributeModifier.Operation.ADDITION
            ));
        }

        @Override
        public void remove(LivingEntity entity) {
            // The modifier is removed only when present, so calling remove on an entity without it
            // is harmless.
            AttributeInstance attribute = entity.m_21051_(Attributes.f_22278_);
            if (attribute != null && attribute.m_22111_(KNOCKBACK_IMMUNITY_UUID) != null) {
                attribute.m_22120_(KNOCKBACK_IMMUNITY_UUID);
            }

            // Also drops any ring entry, so the tick handler finds nothing for this entity and
            // stops pulsing.
            ACTIVE_FIRE_RINGS.remove(entity.m_20148_());
        }

        @Override
        public boolean isApplied(LivingEntity entity) {
            // Applied state is read only from the modifier, so an entity without attribute
            // f_22278_ always reports false.
            AttributeInstance attribute = entity.m_21051_(Attributes.f_22278_);
            return attribute != null && attribute.m_22111_(KNOCKBACK_IMMUNITY_UUID) != null;
        }

        @Override
        public List<Component> getTooltipLines() {
            // Three blue translation-key lines in an immutable list, one more than the golden and
            // ice bonuses.
            return List.of(
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.abyss.line1")
                            .m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.abyss.line2")
                            .m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.abyss.line3")
                            .m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
