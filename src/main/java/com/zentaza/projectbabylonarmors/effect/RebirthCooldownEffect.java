package com.zentaza.projectbabylonarmors.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Internal marker effect used to enforce Dragonsteel Rebirth cooldowns.
 */
public class RebirthCooldownEffect extends MobEffect {
    public RebirthCooldownEffect() {
        super(MobEffectCategory.NEUTRAL, 0x3A0D52);
    }

    /**
     * Returns false for every duration and amplifier, so no per-tick work runs; only the effect's
     * presence marks the cooldown.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false; // Marker effect only.
    }
}
