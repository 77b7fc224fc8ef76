// Stand-in for Minecraft 1.20.1: damage type tags with their vanilla member lists.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    private static final Map<TagKey<DamageType>, Set<ResourceLocation>> MEMBERS = new HashMap<>();
    public static final TagKey<DamageType> f_268745_ = tag("is_fire", "in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball");
    public static final TagKey<DamageType> f_268738_ = tag("bypasses_invulnerability", "out_of_world", "generic_kill");
    public static final TagKey<DamageType> BYPASSES_ARMOR = tag("bypasses_armor", "on_fire", "in_wall", "cramming", "drown", "fly_into_wall",
            "generic", "wither", "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "out_of_world",
            "generic_kill", "sonic_boom", "outside_border");
    public static final TagKey<DamageType> BYPASSES_COOLDOWN = tag("bypasses_cooldown");

    private DamageTypeTags() {}

    private static TagKey<DamageType> tag(String name, String... members) {
        TagKey<DamageType> tag = new TagKey<>(DamageTypes.REGISTRY, new ResourceLocation("minecraft", name));
        MEMBERS.put(tag, Stream.of(members).map(m -> new ResourceLocation("minecraft", m)).collect(Collectors.toUnmodifiableSet()));
        return tag;
    }

    /**
     * Members are fixed in code here; in the game this class only declares the tag keys, and a
     * tag's members come from data packs.
     */
    public static boolean contains(TagKey<DamageType> tag, ResourceKey<DamageType> type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type.location());
    }
}
