package com.zentaza.projectbabylonarmors;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod loaded once per test run by the stand-in host, and the scenes the tests build in its world.
 */
public final class TestGame {
    /**
     * SLOTS and PIECES are paired by index. Reordering one without the other puts pieces in the
     * wrong slots.
     */
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final String[] PIECES = {"helmet", "chestplate", "leggings", "boots"};
    private static int nextX;

    private TestGame() {
    }

    public static StandInLoader game() {
        return StandInLoader.start();
    }

    public static ServerLevel level() {
        return game().server().overworld();
    }

    /** Adds the entity to the server level at a spot of its own, far from the other tests' entities. */
    public static <T extends Entity> T spawn(T entity) {
        // Each call moves 1000 blocks further, counted across all tests, so entities from
        // different tests sit apart.
        nextX += 1000;
        return spawnAt(entity, nextX, 64, 0);
    }

    public static <T extends Entity> T spawnAt(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().addFreshEntity(entity);
        return entity;
    }

    public static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(ProjectBabylonArmors.MODID, id));
    }

    /** Puts the four pieces of a set such as "iron_warrior" on the entity. */
    public static <T extends LivingEntity> T wear(T entity, String setId) {
        // All four slots are overwritten, so any earlier set is fully replaced.
        for (int i = 0; i < SLOTS.length; i++) {
            entity.setItemSlot(SLOTS[i], new ItemStack(item(setId + "_" + PIECES[i])));
        }
        return entity;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            game().server().tickServer();
        }
    }

    /** Seeds the entity's random so that its next rolls do what the test needs. */
    public static void seed(Entity entity, Predicate<RandomSource> rolls) {
        // Seeds are tried from 0 upward, so the same predicate always picks the same seed. A
        // predicate no seed satisfies loops forever.
        for (long seed = 0; ; seed++) {
            if (rolls.test(RandomSource.create(seed))) {
                entity.m_217043_().setSeed(seed);
                return;
            }
        }
    }
}
