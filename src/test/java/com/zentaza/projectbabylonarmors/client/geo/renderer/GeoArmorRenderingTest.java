/*
 * Checks the mod's GeckoLib armor renderers. Each armor item must get its own cached renderer, and
 * a leggings renderer must drop boot bones. Faces that lie against another cube must be culled
 * unless culling is suppressed, and a resource reload must empty the renderer cache and the baked
 * meshes. useTestModel swaps a test model in for one item and always restores the real factory.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.zentaza.projectbabylonarmors.ProjectBabylonArmors;
import com.zentaza.projectbabylonarmors.TestGame;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorSetDefinition.ChestMode;
import com.zentaza.projectbabylonarmors.client.geo.renderer.PBAGeoArmorSetDefinition.SlotMode;
import com.zentaza.projectbabylonarmors.mixin.HumanoidModelBakerAccessor;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import yesman.epicfight.api.client.model.SkinnedMesh;

class GeoArmorRenderingTest {
    static final String NS = ProjectBabylonArmors.MODID;
    static final ResourceLocation CHEST = new ResourceLocation(NS, "iron_warrior_chestplate");
    static final ResourceLocation LEGS = new ResourceLocation(NS, "iron_warrior_leggings");

    /**
     * The cache is cleared both before and after, so the test model is built fresh and no later
     * test gets a renderer built from it.
     */
    static void useTestModel(ResourceLocation id, SlotMode slot, Supplier<? extends GeoArmorRenderer<?>> restore, Runnable body) {
        PBAGeoArmorRendererRegistry.register(id, () -> new PBAConfiguredGeoArmorRenderer<>("geo/test_chestplate.geo.json",
                "textures/entities/" + id.getPath() + ".png", slot, ChestMode.DEFAULT));
        PBAGeoArmorRendererRegistry.clearCache();
        try {
            body.run();
        } finally {
            PBAGeoArmorRendererRegistry.register(id, restore);
            PBAGeoArmorRendererRegistry.clearCache();
        }
    }

    static BufferBuilder draw(LivingEntity entity) {
        // A new buffer on each call keeps the vertices of separate draws apart.
        BufferBuilder buffer = new BufferBuilder();
        HumanoidArmorLayer.renderArmorPieces(new PoseStack(), buffer, entity, new HumanoidModel<>());
        return buffer;
    }

    static boolean hasFace(BufferBuilder buffer, float z, float normalZ) {
        // Positions match within 1e-4, but the normal's z must be exactly equal.
        return buffer.vertices().stream().anyMatch(v -> Math.abs(v.z() - z) < 1e-4f && v.normalZ() == normalZ);
    }

    @Test
    void eachPieceHasItsCachedRenderer() {
        TestGame.game();
        LivingEntity player = Minecraft.m_91087_().f_91074_;
        HumanoidModel<?> original = new HumanoidModel<>();
        int pieces = 0;
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Counts only armor items registered under this mod's namespace.
            if (item instanceof ArmorItem armor && NS.equals(ForgeRegistries.ITEMS.getKey(item).m_135827_())) {
                ItemStack stack = new ItemStack(item);
                EquipmentSlot slot = armor.getType().m_266308_();
                HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, slot, original);
                assertInstanceOf(PBAGeoArmorRenderer.class, model, item.toString());
                // Asking a second time must return the same instance, which shows the renderer is
                // cached for each item.
                assertSame(model, IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, slot, original));
                pieces++;
            }
        }
        // 112 matches the item count checked in ModLoadTest.
        assertEquals(112, pieces);
        // Leggings drawn from a model that has boot bones: a leggings renderer drops them
        useTestModel(LEGS, SlotMode.LEGGINGS, IronWarriorGeoRenderers.getDefinition().getLeggingsFactory(), () -> {
            // Drawing the whole set creates the renderers and binds their bones before the checks
            // below.
            draw(TestGame.wear(TestGame.spawn(new Zombie(TestGame.level())), "iron_warrior"));
            PBAGeoArmorRenderer<?> boots = (PBAGeoArmorRenderer<?>) PBAGeoArmorRendererRegistry.getRenderer(TestGame.item("iron_warrior_boots"));
            PBAGeoArmorRenderer<?> legs = (PBAGeoArmorRenderer<?>) PBAGeoArmorRendererRegistry.getRenderer(LEGS);
            assertNotNull(boots.getRightBootBone());
            // A boots renderer binds its boot bones to the same objects as its leg bones.
            assertSame(boots.getRightBootBone(), boots.getRightLegBone());
            assertSame(boots.getLeftBootBone(), boots.getLeftLegBone());
            assertNotNull(legs.getBodyBone());
            // In LEGGINGS mode the renderer keeps the body bone but leaves both boot bones null.
            assertNull(legs.getRightBootBone());
            assertNull(legs.getLeftBootBone());
        });
    }

    @Test
    void facesIntoTheBodyAreCulled() {
        Zombie zombie = TestGame.spawn(new Zombie(TestGame.level()));
        zombie.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TestGame.item("iron_warrior_chestplate")));
        useTestModel(CHEST, SlotMode.DEFAULT, IronWarriorGeoRenderers.getDefinition().getChestplateFactory(), () -> {
            BufferBuilder culled = draw(zombie);
            PBAGeoArmorRenderer<?> renderer = (PBAGeoArmorRenderer<?>) PBAGeoArmorRendererRegistry.getRenderer(CHEST);
            // Culling is suppressed only for the second draw and turned back on at once, because
            // the renderer is cached and shared.
            renderer.setRuntimeFaceCullingSuppressed(true);
            BufferBuilder all = draw(zombie);
            renderer.setRuntimeFaceCullingSuppressed(false);
            // The +z faces at z = -2 and z = -2.5 face into the body and are culled. The -z face
            // at z = -3 faces out and is kept.
            assertFalse(hasFace(culled, -2, 1));
            assertFalse(hasFace(culled, -2.5f, 1));
            assertTrue(hasFace(culled, -3, -1));
            // Unculled, 3 cubes × 6 faces × 4 vertices give 72 vertices.
            assertEquals(3 * 6 * 4, all.vertices().size());
            assertTrue(hasFace(all, -2, 1));
        });
    }

    @Test
    void siblingCubeOcclusion() {
        TestGame.game();
        List<GeoCube> cubes = GeckoLibCache.getBakedModel(new ResourceLocation(NS, "geo/test_chestplate.geo.json"))
                .getBone("Body").orElseThrow().getCubes();
        // Index 2 is the third cube in the Body bone, which the tests treat as the gem.
        GeoCube gem = cubes.get(2);
        GeoQuad inner = face(gem, 1), outer = face(gem, -1);
        assertTrue(PBAGeoCubeOcclusionCullingHelper.isQuadOccludedBySiblingCube(gem, inner, cubes));
        assertFalse(PBAGeoCubeOcclusionCullingHelper.isQuadOccludedBySiblingCube(gem, outer, cubes));
        // With the gem as the only candidate nothing covers it, so a cube never hides its own
        // face.
        assertFalse(PBAGeoCubeOcclusionCullingHelper.isQuadOccludedBySiblingCube(gem, inner, List.of(gem)));
    }

    static GeoQuad face(GeoCube cube, float normalZ) {
        // Takes the first quad whose normal z equals normalZ exactly, and throws if there is none.
        return List.of(cube.quads()).stream().filter(q -> q.normal().z == normalZ).findFirst().orElseThrow();
    }

    @Test
    void reloadEmptiesTheCache() {
        TestGame.game();
        // Asking for a renderer fills the cache, and the put adds a baked mesh, so the reload has
        // something to clear in both.
        PBAGeoArmorRendererRegistry.getRenderer(CHEST);
        HumanoidModelBakerAccessor.pba$getBakedModels().put(CHEST, new SkinnedMesh.Builder().build());
        assertTrue(PBAGeoArmorRendererRegistry.getCacheSize() > 0);
        Minecraft.m_91087_().reloadResourcePacks();
        assertEquals(0, PBAGeoArmorRendererRegistry.getCacheSize());
        assertFalse(HumanoidModelBakerAccessor.pba$getBakedModels().containsKey(CHEST));
    }
}
