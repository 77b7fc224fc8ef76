/*
 * Supplies the golden material set bonus and its server-side combat hook. SecretCultEvents listens
 * for LivingHurtEvent and acts only when four things hold: the source's m_7639_() is a living
 * attacker other than the target, ArmorCalculationHelper.isIronsSpellbooksDamage accepts the
 * source, and the attacker's matching set id starts with "golden_". When they hold and the
 * attacker's random roll passes, it puts PBMEffects.UNSTABLE on the target with the attacker as
 * its source. SecretCultBonus only describes the bonus for display: apply and remove do nothing
 * and isApplied returns true, so all behaviour comes from the handler re-checking the set on each
 * hit.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonmaterials.combat.ArmorCalculationHelper;
import com.zentaza.projectbabylonmaterials.init.PBMEffects;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusType;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetDefinition;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class GoldenMaterialBonuses {
    /**
     * Compared with m_188501_() from the attacker's m_217043_(); rolls below 0.30 apply the effect
     * and rolls at or above it return early.
     */
    private static final float SECRET_CULT_PROC_CHANCE = 0.30F;
    /**
     * 100 ticks, which is five seconds at the standard 20 ticks per second.
     */
    private static final int SECRET_CULT_DURATION_TICKS = 100;
    /**
     * One shared instance returned by secretCult(); it keeps no per-entity state, so a single
     * object serves every wearer.
     */
    private static final ArmorSetBonus SECRET_CULT = new SecretCultBonus();

    private GoldenMaterialBonuses() {
    }

    public static ArmorSetBonus secretCult() {
        return SECRET_CULT;
    }

    @Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class SecretCultEvents {
        private SecretCultEvents() {
        }

        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event.getEntity().m_9236_().m_5776_()) {
                return;
            }

            // A source whose m_7639_() is null or not a LivingEntity fails the instanceof, so
            // there is no attacker whose set could be read; the pattern also binds attacker for
            // the checks below.
            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
                return;
            }

            LivingEntity target = event.getEntity();
            // Only spell damage from a golden-set wearer can inflict instability
            if (target == attacker || !ArmorCalculationHelper.isIronsSpellbooksDamage(event.getSource())) {
                return;
            }

            // findMatching can return null when the attacker matches no set; any id beginning with
            // "golden_" counts, so every golden set variant shares this bonus.
            ArmorSetDefinition activeSet = ArmorSetRegistry.findMatching(attacker);
            if (activeSet == null || !activeSet.getId().startsWith("golden_")) {
                return;
            }

            if (attacker.m_217043_().m_188501_() >= SECRET_CULT_PROC_CHANCE) {
                return;
            }

            // Amplifier 0 with the attacker passed as the effect's source; each qualifying hit
            // calls m_147207_ again, and no check is made for an UNSTABLE effect the target
            // already has.
            target.m_147207_(new MobEffectInstance(
                    PBMEffects.UNSTABLE.get(),
                    SECRET_CULT_DURATION_TICKS,
                    0,
                    false,
                    true,
                    true
            ), attacker);
        }
    }

    /**
     * Display-only bonus with no per-entity state: apply and remove are empty and isApplied
     * returns true for any entity.
     */
    private static final class SecretCultBonus implements ArmorSetBonus {
        private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/frame/material/gold_material_frame.png"
        );
        private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "project_babylon_materials",
                "textures/gui/tooltip/icon/material/gold_material_icon.png"
        );

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.MATERIAL;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_("tooltip.project_babylon_armors.bonus.secret_cult.name");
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
            // Two translation keys, both coloured blue; List.of returns an immutable list, so
            // callers cannot add or remove lines.
            return List.of(
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.secret_cult.line1")
                            .m_130940_(ChatFormatting.BLUE),
                    Component.m_237115_("tooltip.project_babylon_armors.bonus.secret_cult.line2")
                            .m_130940_(ChatFormatting.BLUE)
            );
        }
    }
}
