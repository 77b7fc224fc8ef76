/*
 * Builds a GeckoLib-rendered armor base that adds optional attribute modifiers and set-bonus
 * tooltips to vanilla armor. Subclasses turn on the extras by overriding getMagicArmorBonus or
 * getMovementSpeedPenalty. m_7167_ reads both values, but only for this piece's own slot, and
 * merges them into the inherited modifier map. On the client, the tooltip hands off to
 * ArmorSetBonusManager. initializeClient swaps in a renderer looked up per stack from
 * PBAGeoArmorRendererRegistry and falls back to the vanilla model.
 */
package com.zentaza.projectbabylonarmors.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorRendererRegistry;
import com.zentaza.projectbabylonmaterials.setbonus.ArmorSetBonusManager;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class ProjectBabylonArmorItem extends ArmorItem implements GeoItem {
    private static final ResourceLocation SPELL_RESIST_ATTRIBUTE_ID = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_resist");
    /**
     * Holds one fixed UUID per value of m_20749_(). A slot's modifier keeps the same id across
     * calls, and pieces in different slots never share one.
     */
    private static final UUID[] MAGIC_ARMOR_MODIFIER_UUIDS = new UUID[]{
        UUID.fromString("56f6ae88-2bd8-4c71-9b11-8fdb1d0af201"),
        UUID.fromString("5b43846e-2ca8-4340-a8f6-09c0c3f0c7b2"),
        UUID.fromString("3d503d52-4f6e-4d4b-8596-98f6dd8486c3"),
        UUID.fromString("3bd4d84c-fdb3-4d8c-9652-8b67234cd2d4")
    };
    /**
     * Uses the same per-index scheme as the magic array, but with its own UUIDs, so the two
     * modifiers on one piece never collide.
     */
    private static final UUID[] MOVEMENT_SPEED_MODIFIER_UUIDS = new UUID[]{
        UUID.fromString("0c204f72-0ea4-4fb0-9e77-9a6e6f278701"),
        UUID.fromString("348ae9d8-e3f6-4d95-a520-4c9f0e224702"),
        UUID.fromString("7da6571c-0638-4be0-95d6-9364386d1703"),
        UUID.fromString("f6f2fc67-b214-4629-85ae-fb8e7ce64704")
    };

    private final Type armorType;
    /**
     * Built once per item instance, not per stack; GeckoLib reads it back through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected ProjectBabylonArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
        this.armorType = type;
    }

    protected Type getArmorType() {
        return this.armorType;
    }

    /**
     * Zero adds no modifier. A subclass returning -0.1 gets a MULTIPLY_TOTAL modifier that scales
     * the f_22279_ total by 1 + (-0.1) = 0.9. Positive values are applied too.
     */
    protected double getMovementSpeedPenalty() {
        return 0.0;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> defaults = super.m_7167_(slot);
        // The extras apply only in the slot that m_266308_() gives for this piece's type; every
        // other slot gets the inherited map untouched.
        if (slot != this.armorType.m_266308_()) {
            return defaults;
        }

        double magicArmorBonus = this.getMagicArmorBonus();
        double movementSpeedPenalty = this.getMovementSpeedPenalty();
        Attribute spellResistAttribute = ForgeRegistries.ATTRIBUTES.getValue(SPELL_RESIST_ATTRIBUTE_ID);
        // The bonus is skipped, not treated as an error, when nothing is registered under
        // irons_spellbooks:spell_resist. Zero or negative bonuses are also ignored.
        boolean hasMagicArmorBonus = magicArmorBonus > 0.0 && spellResistAttribute != null;
        boolean hasMovementPenalty = movementSpeedPenalty != 0.0;
        // Returns the inherited map object itself, so no copy is built when a subclass adds
        // nothing.
        if (!hasMagicArmorBonus && !hasMovementPenalty) {
            return defaults;
        }

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // The defaults are copied in first so the inherited modifiers stay alongside the additions
        // in the immutable result.
        builder.putAll(defaults);
        if (hasMagicArmorBonus) {
            // ADDITION means a bonus of 2.0 raises spell_resist by exactly 2.0 while this piece is
            // worn in its slot.
            builder.put(spellResistAttribute, new AttributeModifier(
                MAGIC_ARMOR_MODIFIER_UUIDS[this.armorType.m_266308_().m_20749_()],
                "Armor magic resist",
                magicArmorBonus,
                AttributeModifier.Operation.ADDITION
            ));
        }
        if (hasMovementPenalty) {
            builder.put(Attributes.f_22279_, new AttributeModifier(
                MOVEMENT_SPEED_MODIFIER_UUIDS[this.armorType.m_266308_().m_20749_()],
                "Tank armor movement penalty",
                movementSpeedPenalty,
                AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }
        return builder.build();
    }

    /**
     * Zero leaves spell_resist untouched; m_7167_ applies only positive values.
     */
    protected double getMagicArmorBonus() {
        return 0.0;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Runs after the inherited lines so the set-bonus text comes below them. It passes
        // Screen.m_96638_() and the f_91074_ field of Minecraft.m_91087_() to the manager.
        ArmorSetBonusManager.appendTooltip(stack, tooltip, Screen.m_96638_(), Minecraft.m_91087_().f_91074_);
    }

    // Hands the game this piece's GeckoLib renderer, prepared for the entity, stack and slot being drawn
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                GeoArmorRenderer<?> renderer = PBAGeoArmorRendererRegistry.getRenderer(stack);
                // A stack with no registered renderer keeps the vanilla model.
                if (renderer == null) {
                    return original;
                }
                // Must run before the renderer is returned, so it draws for this entity, stack and
                // slot and not for state left from an earlier call.
                renderer.prepForRender(entity, stack, slot, original);
                return renderer;
            }
        });
    }

    // The armor has no animations
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
