// Stand-in for Minecraft 1.20.1: a smithing-table upgrade recipe (id and result only).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmithingTransformRecipe implements Recipe<Object> {
    private final ResourceLocation id;
    private final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, ItemStack result) {
        this.id = id;
        this.result = result;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    public ItemStack getResultItem() { return result; }
    @Override public String toString() { return "SmithingTransformRecipe " + id; }
}
