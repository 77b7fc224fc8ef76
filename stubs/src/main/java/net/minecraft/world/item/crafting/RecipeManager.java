// Stand-in for Minecraft 1.20.1: the server's recipes by id, replaceable; a new manager holds the vanilla list (armor and a few others).
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private static final String[] VANILLA = {
            "leather_helmet", "leather_chestplate", "leather_leggings", "leather_boots",
            "iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots",
            "golden_helmet", "golden_chestplate", "golden_leggings", "golden_boots",
            "diamond_helmet", "diamond_chestplate", "diamond_leggings", "diamond_boots", "turtle_helmet",
            "netherite_helmet_smithing", "netherite_chestplate_smithing", "netherite_leggings_smithing", "netherite_boots_smithing",
            "stick", "crafting_table", "shield", "leather_horse_armor", "iron_sword", "bow", "netherite_sword_smithing"};

    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Starts with the vanilla recipes (results are not modelled). */
    public RecipeManager() {
        for (String name : VANILLA) {
            ResourceLocation id = new ResourceLocation("minecraft", name);
            recipes.put(id, name.endsWith("_smithing") ? new SmithingTransformRecipe(id) : new ShapedRecipe(id));
        }
    }

    public Collection<Recipe<?>> m_44051_() { return Collections.unmodifiableCollection(recipes.values()); }

    public void m_44024_(Iterable<Recipe<?>> newRecipes) {
        Map<ResourceLocation, Recipe<?>> next = new LinkedHashMap<>();
        // A repeated id silently replaces the earlier recipe, whereas Minecraft's replaceRecipes
        // throws IllegalStateException on a duplicate id.
        newRecipes.forEach(recipe -> next.put(recipe.m_6423_(), recipe));
        recipes.clear();
        recipes.putAll(next);
    }
}
