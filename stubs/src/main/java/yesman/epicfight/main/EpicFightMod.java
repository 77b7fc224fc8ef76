// Stand-in for Epic Fight: the mod's start, registering its attributes.
package yesman.epicfight.main;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;

public final class EpicFightMod {
    public static final String MODID = "epicfight";

    private EpicFightMod() {
    }

    public static void init() {
        attribute("max_stamina", 15.0);
        attribute("impact", 0.5);
        attribute("stamina_regen", 1.0);
    }

    private static void attribute(String name, double defaultValue) {
        ResourceLocation id = new ResourceLocation(MODID, name);
        if (!ForgeRegistries.ATTRIBUTES.containsKey(id)) {
            ForgeRegistries.ATTRIBUTES.register(id, new RangedAttribute("attribute.name." + MODID + "." + name, defaultValue, 0.0, 1024.0));
        }
    }
}
