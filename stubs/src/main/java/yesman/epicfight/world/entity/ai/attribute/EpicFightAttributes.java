// Stand-in for Epic Fight: handles to the attributes EpicFightMod.init() registers.
package yesman.epicfight.world.entity.ai.attribute;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only three attributes here, found by name after EpicFightMod.init() registers them; Epic Fight
 * defines more.
 */
public final class EpicFightAttributes {
    public static final RegistryObject<Attribute> MAX_STAMINA = create("max_stamina");
    public static final RegistryObject<Attribute> IMPACT = create("impact");
    public static final RegistryObject<Attribute> STAMINA_REGEN = create("stamina_regen");

    private EpicFightAttributes() {
    }

    private static RegistryObject<Attribute> create(String name) {
        return RegistryObject.create(new ResourceLocation("epicfight", name), ForgeRegistries.ATTRIBUTES);
    }
}
