// Stand-in for Minecraft 1.20.1: an effect kind with its category.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() { return category; }
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
