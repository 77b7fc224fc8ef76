/*
 * Implements the ice material set bonus on the server through Forge event handlers. On each living
 * tick, IcyVisageEvents checks whether the entity's matching set id starts with "ice_". It keeps
 * the client aura visual in step through updateAuraVisual, and every AURA_APPLICATION_INTERVAL
 * ticks it puts the chilled effect on eligible entities in a box around the wearer. When one of
 * four slowing-type effects is added to an ice wearer, a server task is queued that replaces the
 * effect with a copy at 70% of its duration. ACTIVE_DURATION_ADJUSTMENTS holds an
 * entity-and-effect key from queueing until the task finishes. IcyVisageBonus is display-only.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonmaterials.network.PBNetwork;
import com.zentaza.projectbabylonmaterials.network.client.ClientboundArmorPhotonEffectPacket;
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public final class IceMaterialBonuses {
    /**
     * Used to widen the wearer's box on the first and third axes for the aura query, and also sent
     * to clients as the visual radius.
     */
    private static final double AURA_RADIUS = 2.0D;
    private static final int CHILLED_DURATION_TICKS = 40;
    private static final int CHILLED_AMPLIFIER = 0;
    /**
     * The aura runs when the wearer's f_19797_ is a multiple of 10; the 40-tick chill outlasts the
     * 10-tick gap between pulses, so a target that stays in range is re-chilled before the
     * previous effect runs out.
     */
    private static final int AURA_APPLICATION_INTERVAL = 10;
    private static final float DURATION_REDUCTION_MULTIPLIER = 0.7F;
    /**
     * All four effects are looked up by registry id. If an id is not registered, applyChilledAura
     * gets null and skips, and isReducibleEffect never matches it.
     */
    private static final ResourceLocation CHILLED_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "chilled");
    private static final ResourceLocation SLOWED_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "slowed");
    private static final ResourceLocation SLOWNESS_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "slowness");
    private static final ResourceLocation FROZEN_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("project_babylon_weapons", "frozen_debuff");
    /**
     * Keys have the form "<entity uuid>|<effect id>"; the set is concurrent, and add returning
     * false means an adjustment for that pair is already queued.
     */
    private static final Set<String> ACTIVE_DURATION_ADJUSTMENTS = ConcurrentHashMap.newKeySet();
    /**
     * Shared instance returned by icyVisage(); it holds no per-entity state.
     */
    private static final ArmorSetBonus ICY_VISAGE = new IcyVisageBonus();

    private IceMaterialBonuses() {
    }

    public static ArmorSetBonus icyVisage() {
        return ICY_VISAGE;
    }

    @Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class IcyVisageEvents {
        private IcyVisageEvents() {
        }

        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity wearer = event.getEntity();
            if (wearer.m_9236_().m_5776_()) {
                return;
            }

            // hasSet is computed once and feeds both the visual update and the gate, so the visual
            // is told to switch off on the same tick the set stops matching.
            boolean hasSet = hasIceSet(wearer);
            updateAuraVisual(wearer, hasSet);
            if (!hasSet) {
                return;
            }

            if (wearer.f_19797_ % AURA_APPLICATION_INTERVAL == 0) {
                applyChilledAura(wearer);
            }
        }

        @SubscribeEvent
        public static void onEffectAdded(MobEffectEvent.Added event) {
            LivingEntity entity = event.getEntity();
            if (entity.m_9236_().m_5776_()) {
                return;
            }

            if (!hasIceSet(entity)) {
                return;
            }

            // Null instances and effects outside the four ids in isReducibleEffect are ignored, so
            // only those effects are shortened.
            MobEffectInstance effectInstance = event.getEffectInstance();
            if (effectInstance == null || !isReducibleEffect(effectInstance.m_19544_())) {
                return;
            }

            // getKey can return null for an effect missing from the registry; without an id no
            // adjustment key can be built, so the effect keeps its full duration.
            ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effectInstance.m_19544_());
            if (effectId == null) {
                return;
            }

            // Guards against re-entry when the shortened effect is re-added below
            String adjustmentKey = entity.m_20148_() + "|" + effectId;
            if (!ACTIVE_DURATION_ADJUSTMENTS.add(adjustmentKey)) {
                return;
            }

            // Deferred so the effect is already applied when its duration is shortened
            MinecraftServer server = entity.m_9236_().m_7654_();
            // The TickTask is stamped with the server's current m_129921_() and handed to m_6937_,
            // which queues it instead of running it inside the event. The task reads the entity's
            // live instance through m_21124_ and does nothing if that returns null.
            server.m_6937_(new TickTask(server.m_129921_(), () -> {
                try {
                    MobEffectInstance current = entity.m_21124_(effectInstance.m_19544_());
                    if (current == null) {
                        return;
                    }

                    int originalDuration = current.m_19557_();
                    // Example: a 200-tick effect becomes Math.round(200 * 0.7) = 140 ticks; a
                    // 2-tick effect becomes round(1.4) = 1, and Math.max keeps any result from
                    // reaching 0.
                    int adjustedDuration = Math.max(1, Math.round(originalDuration * DURATION_REDUCTION_MULTIPLIER));
                    // For a 1-tick effect, max(1, round(0.7)) = 1 is not shorter, so the task
                    // returns without touching it; this also avoids replacing an effect with an
                    // identical one.
                    if (adjustedDuration >= originalDuration) {
                        return;
                    }

                    entity.m_21195_(effectInstance.m_19544_());
                    // Amplifier and the three flags are copied from the live instance, so only the
                    // duration changes.
                    entity.m_7292_(new MobEffectInstance(
                            effectInstance.m_19544_(),
                            adjustedDuration,
                            current.m_19564_(),
                            current.m_19571_(),
                            current.m_19572_(),
                            current.m_19575_()
                    ));
                } finally {
                    // The key is released on every path, including the early returns and any
                    // exception, so a later addition of the same effect to the same entity can be
                    // shortened again.
                    ACTIVE_DURATION_ADJUSTMENTS.remove(adjustmentKey);
                }
            }));
        }

        /**
         * A null result means no set matched; any id beginning with "ice_" qualifies.
         */
        private static boolean hasIceSet(LivingEntity entity) {
            ArmorSetDefinition activeSet = ArmorSetRegistry.findMatching(entity);
            return activeSet != null && activeSet.getId().startsWith("ice_");
        }

        private static void applyChilledAura(LivingEntity wearer) {
            MobEffect chilledEffect = ForgeRegistries.MOB_EFFECTS.getValue(CHILLED_EFFECT_ID);
            if (chilledEffect == null) {
                return;
            }

            // The vertical growth is a fixed 0.75 rather than AURA_RADIUS, so the aura reaches 2
            // blocks sideways but much less up and down.
            AABB area = wearer.m_20191_().m_82377_(AURA_RADIUS, 0.75D, AURA_RADIUS);
            // The predicate is applied inside the query, so only targets passing isValidAuraTarget
            // come back to be chilled.
            List<LivingEntity> nearby = wearer.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    target -> isValidAuraTarget(wearer, target)
            );

            for (LivingEntity target : nearby) {
                target.m_147207_(new MobEffectInstance(
                        chilledEffect,
                        CHILLED_DURATION_TICKS,
                        CHILLED_AMPLIFIER,
                        false,
                        true,
                        true
                ), wearer);
            }
        }

        /**
         * Checks run in order. The wearer itself is excluded, as is any target failing m_6084_(),
         * passing m_5833_(), or reported by the wearer's m_7307_. After that, player wearers
         * affect every remaining target, mob wearers affect only their combat partners and
         * players, and any other wearer type affects all remaining targets.
         */
        private static boolean isValidAuraTarget(LivingEntity wearer, LivingEntity target) {
            if (target == wearer || !target.m_6084_() || target.m_5833_()) {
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
                // A target counts if it is the mob's m_5448_() or m_21188_(), or if the target's
                // own m_21188_() is this wearer, so fights started from either side are covered.
                return target == currentTarget
                        || target == revengeTarget
                        || target.m_21188_() == wearer
                        || target instanceof Player;
            }

            return true;
        }

        /**
         * Matching by id covers effects from three namespaces; an effect with no registry key
         * gives a null id, which equals none of the four.
         */
        private static boolean isReducibleEffect(MobEffect effect) {
            ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect);
            return CHILLED_EFFECT_ID.equals(effectId)
                    || SLOWED_EFFECT_ID.equals(effectId)
                    || SLOWNESS_EFFECT_ID.equals(effectId)
                    || FROZEN_EFFECT_ID.equals(effectId);
        }

        /**
         * The last sent state is kept in the entity's persistent data under this tag, so a check
         * against it decides whether a packet is due.
         */
        private static void updateAuraVisual(LivingEntity wearer, boolean active) {
            String tag = "project_babylon_armors.ice_aura_visual_active";
            boolean wasActive = wearer.getPersistentData().m_128471_(tag);
            // Send on state changes, and periodically resend while active
            if (active == wasActive && (!active || wearer.f_19797_ % 40 != 0)) {
                return;
            }

            // Example: an active wearer on a tick where f_19797_ % 40 == 0 passes the check,
            // rewrites the same true flag and resends; an inactive wearer that was already
            // inactive never sends.
            wearer.getPersistentData().m_128379_(tag, active);
            // The flag is written before this check, so on a level that is not a ServerLevel the
            // state is recorded but no packet goes out.
            if (!(wearer.m_9236_() instanceof ServerLevel)) {
                return;
            }

            // Sent to every player tracking the wearer and to the wearer itself; the radius is
            // cast to float for the packet.
            PBNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> wearer),
                    new ClientboundArmorPhotonEffectPacket(
                            wearer.m_19879_(),
                            "armor_ice_aura",
                            active,
                            (float) AURA_RADIUS
                    )
            );
        }
    }

    /**
     * Display-only bonus: the aura and the duration cut come from IcyVisageEvents, so apply and
     * remove are empty and isApplied returns true for any entity.
     */
    private static final class IcyVisageBonus implements ArmorSetBonus {
        private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/frame/material/ice_material_frame.png"
        );
        private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/icon/material/ice_material_icon.png"
        );

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.MATERIAL;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_("tooltip.project_babylon_armors.bonus.icy_visage.name");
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
            // Two blue translation-key lines in an immutable list.
            return List.of(
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.icy_visage.line1")
                            .m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.icy_visage.line2")
                            .m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
