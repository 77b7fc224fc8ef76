// Stand-in for Minecraft 1.20.1: an effect kind with its category and color.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { return category; }
    public int getColor() { return color; }
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
