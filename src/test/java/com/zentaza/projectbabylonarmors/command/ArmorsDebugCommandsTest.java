/*
 * Drives the pbarmors reset_rebirth command through the server's dispatcher in the shared test
 * world. A dragonsteel zombie is first put on rebirth cooldown. A plain player's source is refused
 * and the zombie is left untouched. The console's run over @e then returns the live-entity count
 * and clears the effect and both keys. A console run with no selector fails.
 */
package com.zentaza.projectbabylonarmors.command;

import static org.junit.jupiter.api.Assertions.*;

import com.zentaza.projectbabylonarmors.TestGame;
import com.zentaza.projectbabylonarmors.init.PBArmorEffects;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class ArmorsDebugCommandsTest {
    /**
     * Persistent-data keys the command must remove along with the cooldown effect.
     */
    private static final String UNTIL = "project_babylon_armors.rebirth_cooldown_until";
    private static final String TRIGGER = "project_babylon_armors.rebirth_trigger_tick";

    private static Commands commands() {
        return TestGame.game().server().getCommands();
    }

    @Test
    void resetRebirthClearsCooldownOfTargetsNotForLowPermission() {
        Zombie zombie = TestGame.spawn(TestGame.wear(new Zombie(TestGame.level()), "dragonsteel_tank"));
        // A 1000-point hit on the wearer sets off rebirth instead of killing it, so the zombie is
        // alive and on cooldown before the command runs.
        zombie.m_6469_(TestGame.level().damageSources().generic(), 1000);
        assertTrue(zombie.m_6084_() && zombie.hasEffect(PBArmorEffects.REBIRTH_COOLDOWN.get()));

        CommandSourceStack low = new ServerPlayer(TestGame.level(), "Low").createCommandSourceStack();
        assertEquals(0, commands().performPrefixedCommand(low, "pbarmors reset_rebirth @e"));
        assertFalse(low.failures().isEmpty());
        assertTrue(zombie.hasEffect(PBArmorEffects.REBIRTH_COOLDOWN.get()) && zombie.getPersistentData().m_128441_(UNTIL));

        // Counted live rather than fixed, because @e matches every entity still alive in the
        // shared level, not just this zombie.
        long living = TestGame.level().getEntities().stream().filter(e -> e instanceof LivingEntity && e.m_6084_()).count();
        CommandSourceStack console = TestGame.game().server().createCommandSourceStack();
        assertEquals(living, commands().performPrefixedCommand(console, "pbarmors reset_rebirth @e"));
        assertEquals("Rebirth cooldown reset for " + living + " entities.", console.successes().get(0).getString());
        assertFalse(zombie.hasEffect(PBArmorEffects.REBIRTH_COOLDOWN.get()));
        assertFalse(zombie.getPersistentData().m_128441_(UNTIL) || zombie.getPersistentData().m_128441_(TRIGGER));
        // Discarded so it does not change the entity counts seen by later tests in the same world.
        zombie.discard();
    }

    @Test
    void consoleWithoutTargetFails() {
        CommandSourceStack console = TestGame.game().server().createCommandSourceStack();
        // With no selector and a console source there is no living entity to reset, so the result
        // is 0 and only a failure message is sent.
        assertEquals(0, commands().performPrefixedCommand(console, "pbarmors reset_rebirth"));
        assertEquals("No living entities found to reset Rebirth cooldown.", console.failures().get(0).getString());
        assertTrue(console.successes().isEmpty());
    }
}
