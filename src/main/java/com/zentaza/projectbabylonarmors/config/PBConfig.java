/*
 * Builds the Forge config spec holding one boolean, defined under the recipes section so its full
 * key is recipes.enable_vanilla_armor_recipes.
 */
package com.zentaza.projectbabylonarmors.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Mod configuration values.
 */
public final class PBConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLE_VANILLA_ARMOR_RECIPES;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("recipes");
        // Defaults to false, so vanilla armor recipes are removed unless a user turns this on.
        ENABLE_VANILLA_ARMOR_RECIPES = builder
                .comment("Enable vanilla armor crafting recipes and netherite armor upgrade recipes.")
                .define("enable_vanilla_armor_recipes", false);
        builder.pop();
        SPEC = builder.build();
    }

    private PBConfig() {
    }
}
