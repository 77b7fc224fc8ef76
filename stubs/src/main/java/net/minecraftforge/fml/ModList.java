// Stand-in for Forge 47: which mods are loaded (the stand-in mods, then those the host loads).
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "forge", "geckolib", "epicfight", "irons_spellbooks", "project_babylon_materials"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public void add(String modId) {
        ids.add(modId);
    }
}
