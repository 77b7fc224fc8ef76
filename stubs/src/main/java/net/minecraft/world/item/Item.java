// Stand-in for Minecraft 1.20.1 + Forge 47: an item kind with default attribute modifiers, hover text and client extensions.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static class Properties {
        int maxDamage;

        public Properties durability(int damage) {
            maxDamage = damage;
            return this;
        }
    }

    private Object renderProperties;

    /**
     * The properties are ignored here, so the item stores no durability or other setting, while
     * the game's Item keeps them, for example its max damage.
     */
    public Item(Properties properties) {
        if (FMLEnvironment.dist == Dist.CLIENT) initializeClient(extensions -> renderProperties = extensions);
    }

    @Override public Item asItem() { return this; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.getPath().replace('/', '.');
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** Forge's hook handing the item's client extensions to the game; kept for IClientItemExtensions.of. */
    public void initializeClient(java.util.function.Consumer<IClientItemExtensions> consumer) {}

    public Object getRenderPropertiesInternal() { return renderProperties; }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }
}
