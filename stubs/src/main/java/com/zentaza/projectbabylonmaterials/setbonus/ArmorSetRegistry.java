// Stand-in for Project Babylon Materials: the registry of armor sets (by id, in registration order).
package com.zentaza.projectbabylonmaterials.setbonus;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public final class ArmorSetRegistry {
    private static final Map<String, ArmorSetDefinition> SETS = new LinkedHashMap<>();

    private ArmorSetRegistry() {
    }

    public static synchronized void registerAll(Collection<ArmorSetDefinition> sets) {
        for (ArmorSetDefinition set : sets) SETS.put(set.getId(), set);
    }

    public static synchronized List<ArmorSetDefinition> getAll() {
        return List.copyOf(SETS.values());
    }

    public static ArmorSetDefinition findMatching(LivingEntity entity) {
        for (ArmorSetDefinition set : getAll()) {
            if (set.isWornBy(entity)) return set;
        }
        return null;
    }

    public static ArmorSetDefinition findByItem(Item item) {
        for (ArmorSetDefinition set : getAll()) {
            if (set.contains(item)) return set;
        }
        return null;
    }
}
