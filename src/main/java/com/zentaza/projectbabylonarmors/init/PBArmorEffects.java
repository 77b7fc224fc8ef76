/*
 * Registers one mob effect, the rebirth cooldown, under the project_babylon_armors namespace
 * through a Forge deferred register, so RebirthCooldownEffect is constructed only when that
 * register's entries are added to the game registry.
 */
package com.zentaza.projectbabylonarmors.init;

import com.zentaza.projectbabylonarmors.effect.RebirthCooldownEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class PBArmorEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "project_babylon_armors");

    public static final RegistryObject<MobEffect> REBIRTH_COOLDOWN = EFFECTS.register("rebirth_cooldown",
            RebirthCooldownEffect::new);

    private PBArmorEffects() {}
}
