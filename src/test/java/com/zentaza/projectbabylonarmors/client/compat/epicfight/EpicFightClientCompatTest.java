/*
 * Checks the Epic Fight client integration. Posting AddLayers must keep exactly one mod
 * transformer in place of the GeckoLib one, and must drop stale baked entries for mod items while
 * keeping other mods' entries. The chestplate mesh must be baked for each ChestMode with inward
 * faces culled and the right joints and weights. BAKED and EXCEPTIONAL are the live collections
 * behind the accessor, so each test changes them directly and restores them in finally.
 */
package com.zentaza.projectbabylonarmors.client.compat.epicfight;

import static org.junit.jupiter.api.Assertions.*;

import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.TestGame;
import com.zentaza.projectbabylonarmors.client.geo.renderer.IronWarriorGeoRenderers;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAConfiguredGeoArmorRenderer;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAEpicFightGeoArmorTransformer;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorRendererRegistry;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorSetDefinition.ChestMode;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorSetDefinition.SlotMode;
import com.zentaza.projectbabylonarmors.mixin.HumanoidModelBakerAccessor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.GeoModelTransformer;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;
import yesman.epicfight.client.renderer.patched.layer.WearableItemLayer;

class EpicFightClientCompatTest {
    static final ResourceLocation CHEST = new ResourceLocation(ProjectBabylonArmors.MODID, "iron_warrior_chestplate");
    /**
     * Live maps reached through the mixin accessor. Anything a test puts in them stays there
     * unless it is removed.
     */
    static final Map<ResourceLocation, SkinnedMesh> BAKED = HumanoidModelBakerAccessor.pba$getBakedModels();
    static final Set<ArmorItem> EXCEPTIONAL = HumanoidModelBakerAccessor.pba$getExceptionalModels();

    /**
     * Requires exactly one PBAEpicFightGeoArmorTransformer and no GeoModelTransformer in the
     * baker's list.
     */
    static void assertOnlyOurTransformer() {
        List<HumanoidModelTransformer> transformers = HumanoidModelBakerAccessor.pba$getModelTransformers();
        assertEquals(1, transformers.stream().filter(PBAEpicFightGeoArmorTransformer.class::isInstance).count());
        assertTrue(transformers.stream().noneMatch(GeoModelTransformer.class::isInstance));
    }

    @Test
    void replacesGeoTransformerAndDropsStaleEntries() {
        TestGame.game();
        assertOnlyOurTransformer();
        ArmorItem ours = (ArmorItem) TestGame.item("iron_warrior_chestplate");
        // A plain ArmorItem that stands for an item outside this mod. Its stale entries must
        // survive the cleanup.
        ArmorItem other = new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties());
        ResourceLocation otherId = new ResourceLocation("othermod", "helmet");
        SkinnedMesh stale = new SkinnedMesh.Builder().build();
        BAKED.put(CHEST, stale);
        BAKED.put(otherId, stale);
        EXCEPTIONAL.addAll(List.of(ours, other));
        try {
            TestGame.game().modBus().post(new EntityRenderersEvent.AddLayers());
            assertFalse(BAKED.containsKey(CHEST));
            assertFalse(EXCEPTIONAL.contains(ours));
            // The other mod's entry must stay untouched, still the same stale mesh object.
            assertSame(stale, BAKED.get(otherId));
            assertTrue(EXCEPTIONAL.contains(other));
            assertOnlyOurTransformer();
        } finally {
            // Cleanup keeps foreign entries, so the test removes its own.
            BAKED.remove(otherId);
            EXCEPTIONAL.remove(other);
        }
    }

    @Test
    void bakesChestModesWithCullingAndTexture() {
        Zombie zombie = TestGame.spawn(new Zombie(TestGame.level()));
        zombie.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TestGame.item("iron_warrior_chestplate")));
        String texture = "textures/entities/iron_warrior_chestplate.png";
        try {
            for (ChestMode mode : ChestMode.values()) {
                // Points the chestplate id at the test model with the current mode. reset then
                // forces the next renderArmor to bake it again.
                PBAGeoArmorRendererRegistry.register(CHEST, () -> new PBAConfiguredGeoArmorRenderer<>("geo/test_chestplate.geo.json", texture, SlotMode.DEFAULT, mode));
                reset();
                WearableItemLayer.AnimatedArmor armor = WearableItemLayer.renderArmor(zombie, EquipmentSlot.CHEST, new HumanoidModel<>());
                // The texture path is resolved under the mod's namespace.
                assertEquals(new ResourceLocation(ProjectBabylonArmors.MODID, texture), armor.texture());
                List<SkinnedMesh.Vertex> body = armor.mesh().parts().get("body");
                // The plates' inner faces and the gem's face inside the upper plate are culled: no +z face is left
                assertTrue(body.stream().noneMatch(v -> v.normal().z > 0.5f));
                for (SkinnedMesh.Vertex v : body) {
                    float y = v.position().y;
                    switch (mode) {
                        case DEFAULT -> {
                            assertEquals(List.of("Chest", "Torso"), Arrays.asList(v.joints()));
                            // In DEFAULT mode the first weight is (y - 12) / 12. For example, y =
                            // 18 gives 0.5, shared by Chest and Torso, and y = 24 gives 1.0.
                            assertEquals((y - 12) / 12, v.weights()[0], 1e-4f);
                        }
                        case RIGID_CHEST -> assertEquals(List.of("Chest"), Arrays.asList(v.joints()));
                        case RIGID_SPLIT_CHEST -> {
                            // In split mode, vertices exactly on the y = 18 seam are not checked.
                            // Those above go to Chest and those below to Torso.
                            if (y != 18) {
                                assertEquals(List.of(y > 18 ? "Chest" : "Torso"), Arrays.asList(v.joints()));
                            }
                        }
                    }
                }
                // Guards against a split that put every vertex on Chest, which the loop above
                // would still accept.
                if (mode == ChestMode.RIGID_SPLIT_CHEST) {
                    assertTrue(body.stream().anyMatch(v -> v.joints()[0].equals("Torso")));
                }
            }
        } finally {
            // Puts back the real iron warrior chestplate factory and clears the caches, so later
            // tests bake the real model.
            PBAGeoArmorRendererRegistry.register(CHEST, IronWarriorGeoRenderers.getDefinition().getChestplateFactory());
            reset();
        }
    }

    /**
     * Clears the renderer cache, the baked mesh and the exceptional flag together. If any of them
     * were kept, renderArmor could reuse the old result.
     */
    static void reset() {
        PBAGeoArmorRendererRegistry.clearCache();
        BAKED.remove(CHEST);
        EXCEPTIONAL.remove(TestGame.item("iron_warrior_chestplate"));
    }
}
