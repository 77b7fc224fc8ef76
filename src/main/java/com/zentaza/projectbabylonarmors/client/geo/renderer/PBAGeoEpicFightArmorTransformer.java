/*
 * Turns the baked GeckoLib model of a filtered armor renderer into an Epic Fight SkinnedMesh.
 * transformArmorModel prepares the renderer, then passes its head, body, arm, leg and boot bones,
 * each with its child bones, through bakeBone. bakeBone drops the quads the face-culling helper
 * rejects and hands the rest to that part's transformer. A bone is baked at most once, by the
 * first part that reaches it. The rigid chest transformers bind every vertex to one joint at full
 * weight, and the split variant picks that joint from the cube's height.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.RenderUtils;

import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.model.transformer.GeoModelTransformer;
import yesman.epicfight.api.client.model.transformer.HumanoidModelTransformer;

public class PBAGeoEpicFightArmorTransformer extends HumanoidModelTransformer {
    /**
     * Cubes whose mean transformed Y is 18 or more bind to Chest; lower ones bind to Torso.
     */
    private static final float WAIST_HEIGHT = 18.0F;
    private static final String[] CHEST_JOINT = {"Chest"};
    private static final String[] TORSO_JOINT = {"Torso"};
    private static final float[] FULL_WEIGHT = {1.0F};

    public static final HumanoidModelTransformer.PartTransformer<GeoCube> RIGID_CHEST =
            (poseStack, partName, cube, builder) -> bakeQuads(poseStack, partName, cube, builder, CHEST_JOINT);

    /**
     * Example: a cube whose vertices average Y 20 after the pose goes to Chest, and one averaging
     * 12 goes to Torso.
     */
    public static final HumanoidModelTransformer.PartTransformer<GeoCube> RIGID_SPLIT_CHEST =
            (poseStack, partName, cube, builder) -> bakeQuads(poseStack, partName, cube, builder,
                    cubeCenterY(poseStack, cube) >= WAIST_HEIGHT ? CHEST_JOINT : TORSO_JOINT);

    /**
     * Chooses which Geo armor renderers this transformer handles. It must accept only
     * PBAGeoArmorRenderer instances, because an accepted renderer is cast to that type.
     */
    private final Predicate<? super GeoArmorRenderer<?>> rendererFilter;

    public PBAGeoEpicFightArmorTransformer(Predicate<? super GeoArmorRenderer<?>> rendererFilter) {
        this.rendererFilter = rendererFilter;
    }

    @Override
    public SkinnedMesh transformArmorModel(
            LivingEntity entity,
            ItemStack stack,
            ArmorItem armorItem,
            EquipmentSlot slot,
            HumanoidModel<?> originalModel,
            HumanoidModel<?> armorModel
    ) {
        // Null means this transformer produces no mesh for the piece: the model is not a Geo
        // renderer, or the filter rejects it.
        if (!(armorModel instanceof GeoArmorRenderer<?> geoRenderer) || !this.rendererFilter.test(geoRenderer)) {
            return null;
        }

        PBAGeoArmorRenderer<?> renderer = (PBAGeoArmorRenderer<?>) geoRenderer;
        renderer.prepareForEpicFightBake();
        BakedGeoModel bakedModel = renderer.getEpicFightBakedModel();

        if (bakedModel == null) {
            return null;
        }

        SkinnedMesh.Builder builder = new SkinnedMesh.Builder();
        // Compares bones by identity, so a bone object is skipped after its first bake, even when
        // two getters return it or it is also a child of an earlier part.
        Set<GeoBone> bakedBones = Collections.newSetFromMap(new IdentityHashMap<>());
        // The runtime culling flag is raised for the bake. It is cleared in finally, together with
        // the culling helper's bake session, so a bone that throws cannot leave either active.
        renderer.setRuntimeFaceCullingSuppressed(true);

        try {
            // Call order decides ownership. A bone already baked as a child of head or body is
            // skipped when its own getter is reached, so its vertices carry the earlier part's
            // name and transformer.
            bakeBone(renderer.getHeadBone(), "head", GeoModelTransformer.HEAD, builder, bakedBones);
            bakeBone(renderer.getBodyBone(), "body", renderer.getBodyPartTransformer(), builder, bakedBones);
            bakeBone(renderer.getRightArmBone(), "rightArm", GeoModelTransformer.RIGHT_ARM, builder, bakedBones);
            bakeBone(renderer.getLeftArmBone(), "leftArm", GeoModelTransformer.LEFT_ARM, builder, bakedBones);
            bakeBone(renderer.getRightLegBone(), "rightLeg", GeoModelTransformer.RIGHT_LEG, builder, bakedBones);
            bakeBone(renderer.getLeftLegBone(), "leftLeg", GeoModelTransformer.LEFT_LEG, builder, bakedBones);
            // Boots sit on the legs; a boots renderer's leg bones are its boot bones, baked once.
            bakeBone(renderer.getRightBootBone(), "rightBoot", GeoModelTransformer.RIGHT_LEG, builder, bakedBones);
            bakeBone(renderer.getLeftBootBone(), "leftBoot", GeoModelTransformer.LEFT_LEG, builder, bakedBones);
        } finally {
            PBAArmorFaceCullingHelper.endBakeSession();
            renderer.setRuntimeFaceCullingSuppressed(false);
        }

        SkinnedMesh mesh = builder.build();
        return mesh.vertexCount() > 0 ? mesh : null;
    }

    /**
     * Root entry point. It ignores null and already-claimed bones, and gives each root a fresh
     * PoseStack so no earlier part's transforms carry over.
     */
    private static void bakeBone(
            GeoBone bone,
            String partName,
            HumanoidModelTransformer.PartTransformer<GeoCube> partTransformer,
            SkinnedMesh.Builder builder,
            Set<GeoBone> bakedBones
    ) {
        if (bone != null && bakedBones.add(bone)) {
            bakeBone(new PoseStack(), bone, partName, partTransformer, builder, bakedBones);
        }
    }

    /**
     * Bakes one bone and its subtree under a single part name and transformer. Every push is
     * matched by a pop, so the stack is back at its entry depth on return.
     */
    private static void bakeBone(
            PoseStack poseStack,
            GeoBone bone,
            String partName,
            HumanoidModelTransformer.PartTransformer<GeoCube> partTransformer,
            SkinnedMesh.Builder builder,
            Set<GeoBone> bakedBones
    ) {
        poseStack.m_85836_();
        RenderUtils.prepMatrixForBone(poseStack, bone);
        // The sibling set is this bone's cubes. The cube loop runs before the children, which
        // replace the set with their own. A hidden bone adds no cubes, but its children are still
        // visited.
        PBAArmorFaceCullingHelper.setActiveSiblingCubes(bone.getCubes());

        for (GeoCube cube : bone.isHidden() ? List.<GeoCube>of() : bone.getCubes()) {
            poseStack.m_85836_();

            RenderUtils.translateToPivotPoint(poseStack, cube);
            RenderUtils.rotateMatrixAroundCube(poseStack, cube);
            RenderUtils.translateAwayFromPivotPoint(poseStack, cube);

            List<GeoQuad> keptQuads = new ArrayList<>();

            for (GeoQuad quad : cube.quads()) {
                if (quad != null && !PBAArmorFaceCullingHelper.shouldCullQuad(partName, poseStack, cube, quad)) {
                    keptQuads.add(quad);
                }
            }

            // A copy holding only the kept quads, with the source cube's pivot, rotation, size,
            // inflate and mirror. The source cube is not modified here.
            GeoCube keptCube = new GeoCube(keptQuads.toArray(new GeoQuad[0]), cube.pivot(), cube.rotation(),
                    cube.size(), cube.inflate(), cube.mirror());
            partTransformer.bakeCube(poseStack, partName, keptCube, builder);

            poseStack.m_85849_();
        }

        for (GeoBone child : bone.getChildBones()) {
            if (bakedBones.add(child)) {
                bakeBone(poseStack, child, partName, partTransformer, builder, bakedBones);
            }
        }

        poseStack.m_85849_();
    }

    /**
     * Averages over every vertex of every quad, so corners shared by several faces count once per
     * face. A cube with no vertices gives 0, which is below the waist height and selects Torso.
     */
    private static float cubeCenterY(PoseStack poseStack, GeoCube cube) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float sumY = 0.0F;
        int count = 0;

        for (GeoQuad quad : cube.quads()) {
            for (GeoVertex vertex : quad.vertices()) {
                sumY += pose.transformPosition(new Vector3f(vertex.position())).y();
                count++;
            }
        }

        return count == 0 ? 0.0F : sumY / count;
    }

    /**
     * Positions go through the pose matrix, and normals go through its normal matrix, renormalized
     * once per quad. Each vertex gets its own copy of the normal and a single joint at weight 1.
     */
    private static void bakeQuads(PoseStack poseStack, String partName, GeoCube cube, SkinnedMesh.Builder builder, String[] joints) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        for (GeoQuad quad : cube.quads()) {
            Vector3f normal = poseStack.m_85850_().m_252943_().transform(new Vector3f(quad.normal())).normalize();

            for (GeoVertex vertex : quad.vertices()) {
                builder.addVertex(partName, pose.transformPosition(new Vector3f(vertex.position())), new Vector3f(normal),
                        vertex.texU(), vertex.texV(), joints, FULL_WEIGHT);
            }
        }
    }
}
