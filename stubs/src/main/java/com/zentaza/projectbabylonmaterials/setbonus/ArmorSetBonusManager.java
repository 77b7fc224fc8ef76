// Stand-in for Project Babylon Materials: keeps worn sets' bonuses applied (server side) and writes set tooltips.
package com.zentaza.projectbabylonmaterials.setbonus;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

public final class ArmorSetBonusManager {
    private static final String KEY = "tooltip.project_babylon_materials.";
    private static final Map<UUID, ArmorSetDefinition> APPLIED = new ConcurrentHashMap<>();

    private ArmorSetBonusManager() {
    }

    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        UUID id = entity.m_20148_();
        ArmorSetDefinition set = ArmorSetRegistry.findMatching(entity);
        ArmorSetDefinition old = set == null ? APPLIED.remove(id) : APPLIED.put(id, set);
        if (old != null && old != set) {
            for (ArmorSetBonus bonus : old.getBonuses()) bonus.remove(entity);
        }
        if (set == null) return;
        for (ArmorSetBonus bonus : set.getBonuses()) {
            if (!bonus.isApplied(entity)) bonus.apply(entity);
        }
    }

    public static void appendTooltip(ItemStack stack, List<Component> lines, boolean shiftDown, Player player) {
        ArmorSetDefinition set = ArmorSetRegistry.findByItem(stack.m_41720_());
        if (set == null) return;
        lines.add(Component.m_237115_(set.getDisplayNameKey()).m_130940_(ChatFormatting.GOLD));
        lines.add(Component.m_237110_(KEY + "set_pieces", player == null ? 0 : set.countWorn(player), 4).m_130940_(ChatFormatting.GRAY));
        if (!shiftDown) {
            lines.add(Component.m_237115_(KEY + "hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }
        for (ArmorSetBonus bonus : set.getBonuses()) {
            lines.add(bonus.getDisplayName());
            lines.addAll(bonus.getTooltipLines());
        }
    }
}
