/*
 * Strips a fixed list of vanilla armor recipes from the server's recipe manager when the config
 * flag is off. The same filtering runs once at server start and again whenever a data-pack sync
 * goes to all players rather than to one joining player, reusing onServerStarted through a
 * synthetic start event.
 */
package com.zentaza.projectbabylonarmors.handler;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.config.PBConfig;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Filters vanilla armor recipes at server start, and again after each data-pack reload, when disabled in config.
 */
@Mod.EventBusSubscriber(modid = "project_babylon_armors")
public final class VanillaRecipeToggleHandler {
    /**
     * 21 ids: the crafting recipes for the leather, iron, golden and diamond pieces, the turtle
     * helmet, and the four netherite smithing upgrades; recipes are matched by exact id, so a
     * recipe with the same output under another id is kept.
     */
    private static final Set<ResourceLocation> DISABLED_RECIPE_IDS = Set.of(
            ResourceLocation.parse("minecraft:leather_helmet"),
            ResourceLocation.parse("minecraft:leather_chestplate"),
            ResourceLocation.parse("minecraft:leather_leggings"),
            ResourceLocation.parse("minecraft:leather_boots"),
            ResourceLocation.parse("minecraft:iron_helmet"),
            ResourceLocation.parse("minecraft:iron_chestplate"),
            ResourceLocation.parse("minecraft:iron_leggings"),
            ResourceLocation.parse("minecraft:iron_boots"),
            ResourceLocation.parse("minecraft:golden_helmet"),
            ResourceLocation.parse("minecraft:golden_chestplate"),
            ResourceLocation.parse("minecraft:golden_leggings"),
            ResourceLocation.parse("minecraft:golden_boots"),
            ResourceLocation.parse("minecraft:diamond_helmet"),
            ResourceLocation.parse("minecraft:diamond_chestplate"),
            ResourceLocation.parse("minecraft:diamond_leggings"),
            ResourceLocation.parse("minecraft:diamond_boots"),
            ResourceLocation.parse("minecraft:turtle_helmet"),
            ResourceLocation.parse("minecraft:netherite_helmet_smithing"),
            ResourceLocation.parse("minecraft:netherite_chestplate_smithing"),
            ResourceLocation.parse("minecraft:netherite_leggings_smithing"),
            ResourceLocation.parse("minecraft:netherite_boots_smithing")
    );

    private VanillaRecipeToggleHandler() {
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // The flag is read on every call rather than cached.
        if (PBConfig.ENABLE_VANILLA_ARMOR_RECIPES.get()) {
            return;
        }

        MinecraftServer server = event.getServer();
        RecipeManager recipeManager = server.m_129894_();
        List<Recipe<?>> filteredRecipes = recipeManager.m_44051_().stream()
                .filter(recipe -> !DISABLED_RECIPE_IDS.contains(recipe.m_6423_()))
                .collect(Collectors.toList());

        // Both reads of the recipe list must see the same manager state; e.g. 1,200 recipes with
        // all 21 ids present leave 1,179, so removedCount is 21.
        int removedCount = recipeManager.m_44051_().size() - filteredRecipes.size();
        // When nothing matched, the manager is left untouched and nothing is logged, so running
        // again on already filtered recipes does nothing.
        if (removedCount > 0) {
            recipeManager.m_44024_(filteredRecipes);
            ProjectBabylonArmors.LOGGER.info(
                    "Removed {} vanilla armor recipes because recipes.enable_vanilla_armor_recipes=false",
                    removedCount
            );
        }
    }

    // A reload (/reload) builds a new RecipeManager from the data packs, then syncs them to all players (no player)
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // A non-null player marks a sync sent to a single joining player, which needs no
        // refiltering; only the server-wide sync triggers it, using the player list's server.
        if (event.getPlayer() == null) {
            onServerStarted(new ServerStartedEvent(event.getPlayerList().m_7873_()));
        }
    }
}
