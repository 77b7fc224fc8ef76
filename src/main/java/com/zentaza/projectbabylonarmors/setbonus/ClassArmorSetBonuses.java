/*
 * Builds class-role armor set bonuses (warrior, tank, rogue and mage) as lists of attribute
 * modifier specs and wraps each list in one ArmorSetBonus implementation. Each public factory
 * turns its percent or flat arguments into ModifierSpec entries through one of four private
 * builders. Each builder fixes the modifier operation, a UUID derived from the name, and the
 * tooltip line style. Optional Double arguments add a spec only when they are non-null.
 * ConfigurableArmorSetBonus then walks that same spec list to add modifiers in apply, take them
 * out in remove, check them in isApplied and render one tooltip line each. Because the UUIDs come
 * only from setId and a fixed suffix, apply, remove and isApplied find the same modifiers only
 * when the bonus was built with the same setId.
 */
package com.zentaza.projectbabylonarmors.setbonus;

import com.zentaza.projectbabylonmaterials.init.PBAttributes;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonus;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusType;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public final class ClassArmorSetBonuses {

    /**
     * Translation keys for one bonus line. tooltipLine picks the percent key for LineType.PERCENT
     * specs and the flat key otherwise, and passes the formatted amount and the stat name as its
     * two arguments.
     */
    private static final String LINE_PERCENT_KEY = "tooltip.project_babylon_armors.bonus.line.percent";
    private static final String LINE_FLAT_KEY = "tooltip.project_babylon_armors.bonus.line.flat";

    private ClassArmorSetBonuses() {
    }

    /**
     * Warrior bonus: MULTIPLY_TOTAL percentages on the attributes paired with the max_health and
     * attack_damage suffixes, plus one on Epic Fight max stamina when that argument is non-null.
     * Arguments are whole percents, so 10.0 becomes a modifier amount of 0.1.
     */
    public static ArmorSetBonus warrior(String setId, String displayNameKey, double maxHealthPercent,
                                        double attackDamagePercent, Double maxStaminaPercent) {
        List<ModifierSpec> specs = new ArrayList<>();
        specs.add(percentTotal(setId, "max_health",
                entity -> getAttributeSafely(entity, Attributes.f_22276_),
                maxHealthPercent, BonusStat.MAX_HEALTH));
        specs.add(percentTotal(setId, "attack_damage",
                entity -> getAttributeSafely(entity, Attributes.f_22281_),
                attackDamagePercent, BonusStat.ATTACK_DAMAGE));
        // A null stamina percent leaves the spec out entirely, so this bonus neither applies nor
        // checks that attribute.
        if (maxStaminaPercent != null) {
            specs.add(percentTotal(setId, "max_stamina",
                    entity -> getAttributeSafely(entity, EpicFightAttributes.MAX_STAMINA.get()),
                    maxStaminaPercent, BonusStat.MAX_STAMINA));
        }
        return new ConfigurableArmorSetBonus(Role.WARRIOR, displayNameKey, specs);
    }

    /**
     * Tank bonus: MULTIPLY_TOTAL percentages on the max_health attribute and Epic Fight impact,
     * with the optional max stamina spec handled as in warrior.
     */
    public static ArmorSetBonus tank(String setId, String displayNameKey, double maxHealthPercent,
                                     double impactPercent, Double maxStaminaPercent) {
        List<ModifierSpec> specs = new ArrayList<>();
        specs.add(percentTotal(setId, "max_health",
                entity -> getAttributeSafely(entity, Attributes.f_22276_),
                maxHealthPercent, BonusStat.MAX_HEALTH));
        specs.add(percentTotal(setId, "impact",
                entity -> getAttributeSafely(entity, EpicFightAttributes.IMPACT.get()),
                impactPercent, BonusStat.IMPACT));
        if (maxStaminaPercent != null) {
            specs.add(percentTotal(setId, "max_stamina",
                    entity -> getAttributeSafely(entity, EpicFightAttributes.MAX_STAMINA.get()),
                    maxStaminaPercent, BonusStat.MAX_STAMINA));
        }
        return new ConfigurableArmorSetBonus(Role.TANK, displayNameKey, specs);
    }

    /**
     * Rogue bonus: crit chance, and crit damage when given, are ADDITION specs, so a 5.0 argument
     * adds 0.05 to the value instead of scaling it. Movement speed, attack speed and the optional
     * stamina regen scale by MULTIPLY_TOTAL.
     */
    public static ArmorSetBonus rogue(String setId, String displayNameKey, double critChancePercent,
                                      double movementSpeedPercent, double attackSpeedPercent,
                                      Double staminaRegenPercent, Double critDamagePercent) {
        List<ModifierSpec> specs = new ArrayList<>();
        specs.add(percentAddition(setId, "crit_chance",
                entity -> getAttributeSafely(entity, PBAttributes.CRIT_CHANCE.get()),
                critChancePercent, BonusStat.CRIT_CHANCE));
        specs.add(percentTotal(setId, "movement_speed",
                entity -> getAttributeSafely(entity, Attributes.f_22279_),
                movementSpeedPercent, BonusStat.MOVEMENT_SPEED));
        specs.add(percentTotal(setId, "attack_speed",
                entity -> getAttributeSafely(entity, Attributes.f_22283_),
                attackSpeedPercent, BonusStat.ATTACK_SPEED));
        if (staminaRegenPercent != null) {
            specs.add(percentTotal(setId, "stamina_regen",
                    entity -> getAttributeSafely(entity, EpicFightAttributes.STAMINA_REGEN.get()),
                    staminaRegenPercent, BonusStat.STAMINA_RECOVERY));
        }
        if (critDamagePercent != null) {
            specs.add(percentAddition(setId, "crit_damage",
                    entity -> getAttributeSafely(entity, PBAttributes.CRIT_DAMAGE.get()),
                    critDamagePercent, BonusStat.CRIT_DAMAGE));
        }
        return new ConfigurableArmorSetBonus(Role.ROGUE, displayNameKey, specs);
    }

    /**
     * Mage bonus: max mana is a flat ADDITION of the raw argument, so 50.0 adds 50 and shows as a
     * flat line. Spell power and the optional mana regen, cooldown reduction and cast time
     * reduction specs use MULTIPLY_BASE.
     */
    public static ArmorSetBonus mage(String setId, String displayNameKey, double maxManaFlat,
                                     double spellPowerPercent, Double manaRegenPercent,
                                     Double cooldownReductionPercent, Double castSpeedPercent) {
        List<ModifierSpec> specs = new ArrayList<>();
        specs.add(flatAddition(setId, "max_mana",
                entity -> getAttributeSafely(entity, AttributeRegistry.MAX_MANA.get()),
                maxManaFlat, BonusStat.MAX_MANA));
        specs.add(percentBase(setId, "spell_power",
                entity -> getAttributeSafely(entity, AttributeRegistry.SPELL_POWER.get()),
                spellPowerPercent, BonusStat.SPELL_POWER));
        if (manaRegenPercent != null) {
            specs.add(percentBase(setId, "mana_regen",
                    entity -> getAttributeSafely(entity, AttributeRegistry.MANA_REGEN.get()),
                    manaRegenPercent, BonusStat.MANA_REGEN));
        }
        if (cooldownReductionPercent != null) {
            specs.add(percentBase(setId, "cooldown_reduction",
                    entity -> getAttributeSafely(entity, AttributeRegistry.COOLDOWN_REDUCTION.get()),
                    cooldownReductionPercent, BonusStat.COOLDOWN_REDUCTION));
        }
        if (castSpeedPercent != null) {
            // The castSpeedPercent argument drives the cast_time_reduction attribute but is
            // labelled CAST_SPEED in the tooltip. The UUID is built from the cast_time_reduction
            // suffix.
            specs.add(percentBase(setId, "cast_time_reduction",
                    entity -> getAttributeSafely(entity, AttributeRegistry.CAST_TIME_REDUCTION.get()),
                    castSpeedPercent, BonusStat.CAST_SPEED));
        }
        return new ConfigurableArmorSetBonus(Role.MAGE, displayNameKey, specs);
    }

    /**
     * Percent spec using MULTIPLY_TOTAL. The stored amount is displayPercent / 100, so 15.0 gives
     * 0.15 and the final value is multiplied by 1.15, while displayAmount keeps 15.0 for the
     * tooltip. The modifier name is setId + "_" + suffix, for example "foo_max_health".
     */
    private static ModifierSpec percentTotal(String setId, String suffix,
                                             Function<LivingEntity, AttributeInstance> attributeResolver,
                                             double displayPercent, BonusStat stat) {
        return new ModifierSpec(
                uuidFor(setId, suffix),
                setId + "_" + suffix,
                attributeResolver,
                displayPercent / 100.0,
                AttributeModifier.Operation.MULTIPLY_TOTAL,
                stat,
                displayPercent,
                LineType.PERCENT
        );
    }

    /**
     * Same conversion as percentTotal but with MULTIPLY_BASE. The fraction is therefore taken of
     * the base value and summed with the other base multipliers rather than compounding on the
     * total.
     */
    private static ModifierSpec percentBase(String setId, String suffix,
                                            Function<LivingEntity, AttributeInstance> attributeResolver,
                                            double displayPercent, BonusStat stat) {
        return new ModifierSpec(
                uuidFor(setId, suffix),
                setId + "_" + suffix,
                attributeResolver,
                displayPercent / 100.0,
                AttributeModifier.Operation.MULTIPLY_BASE,
                stat,
                displayPercent,
                LineType.PERCENT
        );
    }

    /**
     * Shown as a percent but applied as a plain ADDITION of displayPercent / 100, so 5.0 adds 0.05
     * to the attribute.
     */
    private static ModifierSpec percentAddition(String setId, String suffix,
                                                Function<LivingEntity, AttributeInstance> attributeResolver,
                                                double displayPercent, BonusStat stat) {
        return new ModifierSpec(
                uuidFor(setId, suffix),
                setId + "_" + suffix,
                attributeResolver,
                displayPercent / 100.0,
                AttributeModifier.Operation.ADDITION,
                stat,
                displayPercent,
                LineType.PERCENT
        );
    }

    /**
     * Flat spec: amount and displayAmount are the same raw number and the line uses the flat key,
     * so 50.0 is added as 50 and shows as "50".
     */
    private static ModifierSpec flatAddition(String setId, String suffix,
                                             Function<LivingEntity, AttributeInstance> attributeResolver,
                                             double displayAmount, BonusStat stat) {
        return new ModifierSpec(
                uuidFor(setId, suffix),
                setId + "_" + suffix,
                attributeResolver,
                displayAmount,
                AttributeModifier.Operation.ADDITION,
                stat,
                displayAmount,
                LineType.FLAT
        );
    }

    /**
     * Produces a name-based (version 3) UUID from "setId:suffix", so the same set and stat always
     * map to the same id across calls and restarts. apply, remove and isApplied rely on this to
     * find their own modifier. Two specs with an equal setId and suffix would share one id.
     */
    private static UUID uuidFor(String setId, String suffix) {
        return UUID.nameUUIDFromBytes((setId + ":" + suffix).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Calls the entity's m_21051_ for the attribute and turns an IllegalArgumentException into
     * null. Every caller skips, or counts as missing, a spec whose resolver returns null.
     */
    private static AttributeInstance getAttributeSafely(LivingEntity entity, Attribute attribute) {
        try {
            return entity.m_21051_(attribute);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * One blue line taking two arguments: the amount from formatAmount and the translated stat
     * name from the spec's BonusStat.
     */
    private static Component tooltipLine(ModifierSpec spec) {
        String key = spec.lineType() == LineType.PERCENT ? LINE_PERCENT_KEY : LINE_FLAT_KEY;
        return Component.m_237110_(key, formatAmount(spec.displayAmount()), Component.m_237115_(spec.stat().translationKey()))
                .m_130940_(ChatFormatting.BLUE);
    }

    /**
     * Whole numbers print without a decimal, so 15.0 gives "15". Anything else prints to one
     * decimal in Locale.ROOT, so the separator is always a dot: 7.5 gives "7.5" and 2.75 gives
     * "2.8".
     */
    private static String formatAmount(double amount) {
        if (Math.rint(amount) == amount) {
            return Integer.toString((int) amount);
        }
        return String.format(Locale.ROOT, "%.1f", amount);
    }

    /**
     * Selects the translation key in tooltipLine. PERCENT comes from the three percent builders
     * and FLAT only from flatAddition.
     */
    private enum LineType {
        PERCENT,
        FLAT
    }

    /**
     * Per-class tooltip textures. getFrameTexture and getIconTexture resolve these paths under the
     * project_babylon_armors namespace.
     */
    private enum Role {
        WARRIOR("textures/gui/tooltip/frame/class/warrior_class_frame.png", 
                "textures/gui/tooltip/icon/class/warrior_class_icon.png"),
        MAGE("textures/gui/tooltip/frame/class/mage_class_frame.png",
                "textures/gui/tooltip/icon/class/mage_class_icon.png"),
        ROGUE("textures/gui/tooltip/frame/class/rogue_class_frame.png",
                "textures/gui/tooltip/icon/class/rogue_class_icon.png"),
        TANK("textures/gui/tooltip/frame/class/tank_class_frame.png",
                "textures/gui/tooltip/icon/class/tank_class_icon.png");

        private final String framePath;
        private final String iconPath;

        Role(String framePath, String iconPath) {
            this.framePath = framePath;
            this.iconPath = iconPath;
        }
    }

    /**
     * Maps each stat to the translation key used as the stat-name argument of a tooltip line. It
     * labels the line only and has no part in choosing which attribute is modified.
     */
    private enum BonusStat {
        MAX_HEALTH("tooltip.project_babylon_armors.stat.max_health"),
        ATTACK_DAMAGE("tooltip.project_babylon_armors.stat.attack_damage"),
        IMPACT("tooltip.project_babylon_armors.stat.impact"),
        MAX_STAMINA("tooltip.project_babylon_armors.stat.max_stamina"),
        CRIT_CHANCE("tooltip.project_babylon_armors.stat.crit_chance"),
        MOVEMENT_SPEED("tooltip.project_babylon_armors.stat.movement_speed"),
        ATTACK_SPEED("tooltip.project_babylon_armors.stat.attack_speed"),
        STAMINA_RECOVERY("tooltip.project_babylon_armors.stat.stamina_recovery"),
        CRIT_DAMAGE("tooltip.project_babylon_armors.stat.crit_damage"),
        MAX_MANA("tooltip.project_babylon_armors.stat.max_mana"),
        SPELL_POWER("tooltip.project_babylon_armors.stat.spell_power"),
        MANA_REGEN("tooltip.project_babylon_armors.stat.mana_regen"),
        COOLDOWN_REDUCTION("tooltip.project_babylon_armors.stat.cooldown_reduction"),
        CAST_SPEED("tooltip.project_babylon_armors.stat.cast_speed");

        private final String translationKey;

        BonusStat(String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return translationKey;
        }
    }

    /**
     * One modifier: uuid and name identify it on the attribute, and resolver finds the attribute
     * on a given entity. amount and operation are what gets applied, while stat, displayAmount and
     * lineType feed only the tooltip.
     */
    private record ModifierSpec(
            UUID uuid,
            String name,
            Function<LivingEntity, AttributeInstance> resolver,
            double amount,
            AttributeModifier.Operation operation,
            BonusStat stat,
            double displayAmount,
            LineType lineType
    ) {
    }

    /**
     * Class bonus backed by an unmodifiable copy of the spec list, so later changes to a factory's
     * list cannot reach it. Its type is always CLASS.
     */
    private static final class ConfigurableArmorSetBonus implements ArmorSetBonus {

        private final Role role;
        private final String displayNameKey;
        private final List<ModifierSpec> modifiers;

        private ConfigurableArmorSetBonus(Role role, String displayNameKey, List<ModifierSpec> modifiers) {
            this.role = role;
            this.displayNameKey = displayNameKey;
            this.modifiers = List.copyOf(modifiers);
        }

        @Override
        public ArmorSetBonusType getType() {
            return ArmorSetBonusType.CLASS;
        }

        @Override
        public Component getDisplayName() {
            return Component.m_237115_(displayNameKey);
        }

        @Override
        public ResourceLocation getFrameTexture() {
            return ResourceLocation.fromNamespaceAndPath("project_babylon_armors", role.framePath);
        }

        @Override
        public ResourceLocation getIconTexture() {
            return ResourceLocation.fromNamespaceAndPath("project_babylon_armors", role.iconPath);
        }

        @Override
        public void apply(LivingEntity entity) {
            // Adds each spec's modifier at most once. A spec whose attribute resolves to null is
            // skipped, and an attribute already holding the spec's UUID is left alone, so repeated
            // calls never add a second copy.
            for (ModifierSpec modifier : modifiers) {
                var instance = modifier.resolver().apply(entity);
                if (instance == null || instance.m_22111_(modifier.uuid()) != null) {
                    continue;
                }
                instance.m_22118_(new AttributeModifier(modifier.uuid(), modifier.name(), modifier.amount(), modifier.operation()));
            }
        }

        @Override
        public void remove(LivingEntity entity) {
            // Removes only modifiers actually present by UUID, skipping attributes that resolve to
            // null.
            for (ModifierSpec modifier : modifiers) {
                var instance = modifier.resolver().apply(entity);
                if (instance != null && instance.m_22111_(modifier.uuid()) != null) {
                    instance.m_22120_(modifier.uuid());
                }
            }
            // Once the modifiers are gone, the value from m_21223_ may exceed the new m_21233_, so
            // it is lowered to that ceiling. For example, 30 against a ceiling of 20 is set to 20.
            if (entity.m_21223_() > entity.m_21233_()) {
                entity.m_21153_(entity.m_21233_());
            }
        }

        @Override
        public boolean isApplied(LivingEntity entity) {
            // Returns true only when every spec's attribute resolves and carries its UUID. A
            // single missing optional attribute makes the whole bonus report false. An empty list
            // would give true, but each factory adds at least two specs.
            for (ModifierSpec modifier : modifiers) {
                var instance = modifier.resolver().apply(entity);
                if (instance == null || instance.m_22111_(modifier.uuid()) == null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public List<Component> getTooltipLines() {
            // One tooltip line per spec, in the order the factory added them.
            return modifiers.stream()
                    .map(ClassArmorSetBonuses::tooltipLine)
                    .toList();
        }
    }
}
