// Stand-in for Minecraft 1.20.1: a stack of an item, with hover name and tooltip lines.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties()) {
        @Override public String getDescriptionId() { return "block.minecraft.air"; }
    };
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);

    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? AIR : item.asItem();
        this.count = count;
    }

    public Item m_41720_() { return isEmpty() ? AIR : item; }
    public boolean isEmpty() { return item == AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public Component getHoverName() { return Component.m_237115_(m_41720_().getDescriptionId()); }

    /**
     * Lists only the hover name and the item's own lines, while the game also adds enchantment and
     * attribute-modifier lines.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }
}
