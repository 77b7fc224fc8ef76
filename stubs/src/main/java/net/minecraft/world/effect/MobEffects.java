// Stand-in for Minecraft 1.20.1: the vanilla effects the code names (registered under minecraft: by Bootstrap).
package net.minecraft.world.effect;

/**
 * Unlike Minecraft's, none of these effects alter attributes, and regeneration and poison never
 * act.
 */
public final class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect DAMAGE_BOOST = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final MobEffect REGENERATION = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect WEAKNESS = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect POISON = new MobEffect(MobEffectCategory.HARMFUL, 0x87A363);

    private MobEffects() {}
}
