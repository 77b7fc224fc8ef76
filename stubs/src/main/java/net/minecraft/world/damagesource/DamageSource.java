// Stand-in for Minecraft 1.20.1: a damage source: its type and the direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public ResourceKey<DamageType> typeKey() { return type; }
    /**
     * Tags come from DamageTypeTags here, not from the type holder's data-pack tags as in
     * Minecraft.
     */
    public boolean m_269533_(TagKey<DamageType> tag) { return DamageTypeTags.contains(tag, type); }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }
    public Entity m_7639_() { return causingEntity; }
    public Entity m_7640_() { return directEntity; }
}
