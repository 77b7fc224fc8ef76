// Stand-in for Minecraft 1.20.1: a crafting-table recipe (id only).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public class ShapedRecipe implements Recipe<Object> {
    private final ResourceLocation id;

    public ShapedRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override public ResourceLocation m_6423_() { return id; }
}
