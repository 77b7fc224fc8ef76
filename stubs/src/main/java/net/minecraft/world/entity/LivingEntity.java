// Stand-in for Minecraft 1.20.1: a living entity with attributes, health, armor, effects, equipment and the game's hurt order.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;

    protected LivingEntity(Level level) {
        super(level);
        addAttribute(Attributes.f_22276_, 20.0);
        addAttribute(Attributes.f_22278_, 0.0);
        addAttribute(Attributes.f_22279_, 0.7);
        addAttribute(Attributes.ARMOR, 0.0);
        addAttribute(Attributes.ARMOR_TOUGHNESS, 0.0);
        health = m_21233_();
    }

    /** Gives this kind of entity the attribute (or sets its base value when it already has it). */
    protected void addAttribute(Attribute attribute, double base) {
        attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, base)).setBaseValue(base);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? 0.0 : instance.getValue();
    }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }

    /**
     * Posts no LivingHealEvent, so listeners cannot change or cancel healing as they can under
     * Forge.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !isRemoved() && health > 0.0F; }
    public int getArmorValue() { return (int) Math.floor(getAttributeValue(Attributes.ARMOR)); }

    public LivingEntity m_21188_() { return lastHurtByMob; }

    // Equipment: the item attribute modifiers of a slot follow the stack in it.
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        getItemBySlot(slot).m_41720_().m_7167_(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.get(attribute);
            if (instance != null) instance.m_22120_(modifier.getId());
        });
        equipment.put(slot, stack);
        stack.m_41720_().m_7167_(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.get(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.getId());
                instance.m_22118_(modifier);
            }
        });
    }

    // Effects
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    /**
     * Posts no MobEffectEvent.Applicable check, and a lower-amplifier but longer effect is
     * dropped, whereas Minecraft keeps it hidden under the stronger one.
     */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) {
            return false;
        }
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    // Damage, in the game's order.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No invulnerability, fire-resistance, shield, knockback or totem steps run here, unlike
        // Minecraft's hurt.
        if (m_9236_().m_5776_() || isRemoved() || isDeadOrDying()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.BYPASSES_COOLDOWN)) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20917_ = 10;
            f_20916_ = 10;
        }
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) lastHurtByMob = attacker;
        if (isDeadOrDying()) die(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
        amount = event.getAmount();
        // Worn armor loses no durability, and no resistance, protection-enchantment or absorption
        // step follows, unlike Minecraft.
        if (!source.m_269533_(DamageTypeTags.BYPASSES_ARMOR)) {
            float armor = getArmorValue(), toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
            float effective = Math.max(armor * 0.2F, Math.min(armor - amount / (2.0F + toughness / 4.0F), 20.0F));
            amount *= 1.0F - effective / 25.0F;
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        amount = damage.getAmount();
        if (amount != 0.0F) m_21153_(health - amount);
    }

    /**
     * Only sets the flag, with no drops, experience or kill credit as in Minecraft.
     */
    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
    }

    public boolean isDead() { return dead; }

    /**
     * Unlike Minecraft, the spot is not lowered to the ground, blocks and liquids are ignored, and
     * any entity's box blocks it, not only solid ones.
     */
    public boolean m_20984_(double x, double y, double z, boolean broadcastTeleport) {
        Level level = m_9236_();
        if (y < level.m_141937_() || y + height > level.getMaxBuildHeight()) return false;
        AABB box = boxAt(x, y, z);
        for (Entity other : level.getEntities()) {
            if (other != this && !other.isRemoved() && other.m_20191_().intersects(box)) return false;
        }
        m_6034_(x, y, z);
        return true;
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        if (f_19802_ > 0) f_19802_--;
        if (f_20916_ > 0) f_20916_--;
        if (isDeadOrDying() && ++f_20919_ >= 20) discard();
        // Effects expire without Forge's MobEffectEvent.Expired and apply no per-tick action.
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
    }
}
