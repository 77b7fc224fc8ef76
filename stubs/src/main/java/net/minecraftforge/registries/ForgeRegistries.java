// Stand-in for Forge 47: the registries the project uses; others (the creative mode tabs) are found by their key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    // In the order RegisterEvent is posted
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");
    public static final IForgeRegistry<Item> ITEMS = make("item");

    static {
        make("creative_mode_tab");
    }

    private ForgeRegistries() {
    }

    private static <T> IForgeRegistry<T> make(String name) {
        ResourceKey<Registry<T>> key = ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
        IForgeRegistry<T> registry = new ForgeRegistry<>(key);
        BY_KEY.put(key.location(), registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        IForgeRegistry<?> registry = BY_KEY.get(key.location());
        if (registry == null) {
            throw new IllegalArgumentException("No registry " + key.location());
        }
        return (IForgeRegistry<T>) registry;
    }

    public static Collection<IForgeRegistry<?>> all() {
        return Collections.unmodifiableCollection(BY_KEY.values());
    }
}
