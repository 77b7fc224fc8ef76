/*
 * Adds a /pbarmors reset_rebirth command, hooked in when Forge fires its command registration
 * event, that resets the Dragonsteel Rebirth cooldown on the caller or on chosen entities. Both
 * branches end in resetRebirth, which skips non-living targets and reports how many were reset.
 */
package com.zentaza.projectbabylonarmors.command;

import com.mojang.brigadier.CommandDispatcher;
import com.zentaza.projectbabylonarmors.setbonus.DragonsteelMaterialBonuses;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * In-game diagnostics commands for armor systems.
 */
@Mod.EventBusSubscriber(modid = "project_babylon_armors", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ArmorsDebugCommands {
    private ArmorsDebugCommands() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate passes 2 to the source's permission check and guards the whole
        // tree, so both the bare form and the targets form depend on it.
        dispatcher.register(Commands.m_82127_("pbarmors")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("reset_rebirth")
                        // Sources without an entity (e.g. the server console) have nothing to reset
                        .executes(context -> resetRebirth(context.getSource(), context.getSource().m_81373_() == null
                                ? List.<Entity>of()
                                : List.of(context.getSource().m_81373_())))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(context -> resetRebirth(context.getSource(), EntityArgument.m_91461_(context, "targets"))))));
    }

    /**
     * Returns the number of entities reset, which becomes the command result; for example three
     * players and an item entity as targets give 3, since only LivingEntity instances are counted.
     */
    private static int resetRebirth(CommandSourceStack source, Collection<? extends Entity> targets) {
        int resetCount = 0;
        for (Entity target : targets) {
            if (target instanceof LivingEntity livingEntity) {
                DragonsteelMaterialBonuses.resetRebirthCooldown(livingEntity);
                resetCount++;
            }
        }

        // Zero covers both an empty target list and one holding only non-living entities; the
        // failure message is sent and 0 returned.
        if (resetCount == 0) {
            source.m_81352_(Component.m_237113_("No living entities found to reset Rebirth cooldown."));
            return 0;
        }

        if (resetCount == 1) {
            source.m_288197_(() -> Component.m_237113_("Rebirth cooldown reset."), true);
        } else {
            // The lambda needs an effectively final copy, because resetCount changes in the loop.
            int finalResetCount = resetCount;
            source.m_288197_(() -> Component.m_237113_("Rebirth cooldown reset for " + finalResetCount + " entities."), true);
        }
        return resetCount;
    }
}
