// Stand-in for Minecraft 1.20.1: what an item is made or repaired with; only the empty ingredient is named.
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient();

    private Ingredient() {}
}
