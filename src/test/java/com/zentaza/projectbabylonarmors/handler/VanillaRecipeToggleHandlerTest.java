/*
 * Checks that vanilla armor recipes are left out of the server's recipe list unless the common
 * config enables them. It rewrites the config file and restarts the server, then restores both.
 */
package com.zentaza.projectbabylonarmors.handler;

import static org.junit.jupiter.api.Assertions.*;

import com.zentaza.projectbabylonarmors.TestGame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.world.item.crafting.Recipe;
import org.junit.jupiter.api.Test;

class VanillaRecipeToggleHandlerTest {
    /**
     * Recipe ids expected when armor recipes are off; the server's list must equal this set
     * exactly.
     */
    private static final Set<String> KEPT = Set.of("minecraft:stick", "minecraft:crafting_table", "minecraft:shield",
            "minecraft:leather_horse_armor", "minecraft:iron_sword", "minecraft:bow", "minecraft:netherite_sword_smithing");

    private static Set<String> recipes() {
        return TestGame.game().server().m_129894_().m_44051_().stream().map(r -> r.m_6423_().toString()).collect(Collectors.toSet());
    }

    @Test
    void armorRecipesRemovedUnlessEnabled() throws Exception {
        TestGame.game();
        assertEquals(KEPT, recipes());

        Path file = Path.of(System.getProperty("stub.gameDir"), "config", "project_babylon_armors-common.toml");
        // Kept as raw bytes so the finally block can put the file back exactly as it was.
        byte[] original = Files.readAllBytes(file);
        try {
            Files.writeString(file, "[recipes]\nenable_vanilla_armor_recipes = true\n");
            TestGame.game().reloadConfigsAndRestartServer();
            Set<String> all = recipes();
            assertEquals(28, all.size());
            assertTrue(all.containsAll(KEPT) && all.contains("minecraft:turtle_helmet") && all.contains("minecraft:netherite_boots_smithing"));
        } finally {
            Files.write(file, original);
            // The restart makes the restored file take effect; without it, later tests would still
            // see the armor recipes.
            TestGame.game().reloadConfigsAndRestartServer();
        }
        assertEquals(KEPT, recipes());
    }
}
