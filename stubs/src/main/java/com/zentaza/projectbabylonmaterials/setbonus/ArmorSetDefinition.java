// Stand-in for Project Babylon Materials: an armor set (four pieces, resolved lazily) and its bonuses.
package com.zentaza.projectbabylonmaterials.setbonus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public final class ArmorSetDefinition {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final String id;
    private final String displayNameKey;
    private final List<Supplier<? extends Item>> pieces;
    private final List<ArmorSetBonus> bonuses;

    private ArmorSetDefinition(Builder b) {
        id = b.id;
        displayNameKey = b.displayNameKey;
        pieces = List.of(b.pieces);
        List<ArmorSetBonus> list = new ArrayList<>();
        if (b.materialBonus != null) list.add(b.materialBonus);
        if (b.classBonus != null) list.add(b.classBonus);
        bonuses = List.copyOf(list);
    }

    public static Builder builder(String id) {
        return new Builder(id);
    }

    public String getId() {
        return id;
    }

    public String getDisplayNameKey() {
        return displayNameKey;
    }

    public List<ArmorSetBonus> getBonuses() {
        return bonuses;
    }

    public boolean contains(Item item) {
        for (Supplier<? extends Item> piece : pieces) {
            if (piece.get() == item) return true;
        }
        return false;
    }

    public int countWorn(LivingEntity entity) {
        int worn = 0;
        for (int i = 0; i < SLOTS.length; i++) {
            if (entity.getItemBySlot(SLOTS[i]).m_41720_() == pieces.get(i).get()) worn++;
        }
        return worn;
    }

    public boolean isWornBy(LivingEntity entity) {
        return countWorn(entity) == SLOTS.length;
    }

    public static final class Builder {
        private final String id;
        private String displayNameKey;
        @SuppressWarnings("unchecked")
        private final Supplier<? extends Item>[] pieces = new Supplier[4];
        private ArmorSetBonus materialBonus;
        private ArmorSetBonus classBonus;

        private Builder(String id) {
            this.id = Objects.requireNonNull(id);
        }

        public Builder displayNameKey(String key) {
            displayNameKey = key;
            return this;
        }

        public Builder helmet(Supplier<? extends Item> item) {
            return piece(0, item);
        }

        public Builder chestplate(Supplier<? extends Item> item) {
            return piece(1, item);
        }

        public Builder leggings(Supplier<? extends Item> item) {
            return piece(2, item);
        }

        public Builder boots(Supplier<? extends Item> item) {
            return piece(3, item);
        }

        private Builder piece(int index, Supplier<? extends Item> item) {
            pieces[index] = item;
            return this;
        }

        public Builder materialBonus(ArmorSetBonus bonus) {
            materialBonus = bonus;
            return this;
        }

        public Builder classBonus(ArmorSetBonus bonus) {
            classBonus = bonus;
            return this;
        }

        public ArmorSetDefinition build() {
            for (Supplier<? extends Item> piece : pieces) {
                if (piece == null) throw new IllegalStateException("Armor set " + id + " needs all four pieces");
            }
            return new ArmorSetDefinition(this);
        }
    }
}
