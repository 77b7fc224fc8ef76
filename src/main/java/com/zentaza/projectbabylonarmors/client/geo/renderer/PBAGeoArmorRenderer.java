/*
 * GeckoLib armor renderer that binds the standard humanoid bones by fixed names, exposes them to
 * Epic Fight through PBAGeoArmorBoneBridge, and draws cubes with per-quad face culling. The model
 * must be a PBAFixedGeoArmorModel, since the Epic Fight model and texture lookups cast to it. For
 * Epic Fight baking, getEpicFightBakedModel rebinds bones on the fixed baked model and zeroes
 * their rotations, and prepareForEpicFightBake zeroes them again. During normal rendering, each
 * quad passes through PBAGeoArmorRenderCullingHelper unless culling has been suppressed.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.zentaza.projectbabylonarmors.client.geo.model.PBAFixedGeoArmorModel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.RenderUtils;

public abstract class PBAGeoArmorRenderer<T extends Item & GeoItem> extends GeoArmorRenderer<T>
        implements PBAGeoArmorBoneBridge {

    /**
     * When true, renderCubesOfBone draws every non-null quad with no culling test; it is set
     * through the package-private setter.
     */
    private boolean runtimeFaceCullingSuppressed;

    protected PBAGeoArmorRenderer(GeoModel<T> model) {
        super(model);
    }

    @Override
    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        super.grabRelevantBones(bakedModel);

        // Each lookup keeps whatever the base class found when the named bone is absent.
        this.head = bakedModel.getBone("Head").orElse(this.head);
        this.body = bakedModel.getBone("Body").orElse(this.body);

        this.rightArm = bakedModel.getBone("RightArm").orElse(this.rightArm);
        this.leftArm = bakedModel.getBone("LeftArm").orElse(this.leftArm);

        this.rightLeg = bakedModel.getBone("RightLeg").orElse(this.rightLeg);
        this.leftLeg = bakedModel.getBone("LeftLeg").orElse(this.leftLeg);

        // Boot bones have no fallback: a model without them leaves these null, and the BOOTS remap
        // then copies that null into the leg fields.
        this.rightBoot = bakedModel.getBone("RightBoot").orElse(null);
        this.leftBoot = bakedModel.getBone("LeftBoot").orElse(null);

        // Runs last so that subclasses see the final bone fields; the default does nothing.
        remapSlotBones();
    }

    private PBAFixedGeoArmorModel<T> getFixedArmorModel() {
        // Unchecked cast; a model of any other type fails here with a ClassCastException.
        return (PBAFixedGeoArmorModel<T>) getGeoModel();
    }

    public BakedGeoModel getEpicFightBakedModel() {
        ResourceLocation modelLocation = getFixedArmorModel().getFixedModelResource();

        // Looks up the fixed model resource rather than one chosen per item or slot, and returns
        // null when that model has not been baked.
        BakedGeoModel bakedModel = getGeoModel().getBakedModel(modelLocation);

        if (bakedModel == null) {
            return null;
        }

        // Rebinds bones to this baked model and zeroes their rotations before handing it to Epic
        // Fight.
        grabRelevantBones(bakedModel);
        resetBoneRotations();

        return bakedModel;
    }

    public ResourceLocation getEpicFightTextureLocation() {
        return getFixedArmorModel().getFixedTextureResource();
    }

    @Override
    public GeoBone getHeadBone() {
        return this.head;
    }

    @Override
    public GeoBone getBodyBone() {
        return this.body;
    }

    @Override
    public GeoBone getRightArmBone() {
        return this.rightArm;
    }

    @Override
    public GeoBone getLeftArmBone() {
        return this.leftArm;
    }

    @Override
    public GeoBone getRightLegBone() {
        return this.rightLeg;
    }

    @Override
    public GeoBone getLeftLegBone() {
        return this.leftLeg;
    }

    @Override
    public GeoBone getRightBootBone() {
        return this.rightBoot;
    }

    @Override
    public GeoBone getLeftBootBone() {
        return this.leftBoot;
    }

    protected void remapSlotBones() {
    }

    void setRuntimeFaceCullingSuppressed(boolean suppressed) {
        this.runtimeFaceCullingSuppressed = suppressed;
    }

    @Override
    public void renderCubesOfBone(
            PoseStack poseStack,
            GeoBone bone,
            VertexConsumer buffer,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // A hidden bone draws none of its cubes.
        if (bone.isHidden()) {
            return;
        }

        String boneName = bone.getName();

        for (GeoCube cube : bone.getCubes()) {
            poseStack.m_85836_();

            // These three steps rotate the cube about its pivot, in the same order the culling
            // helper repeats on its own stack.
            RenderUtils.translateToPivotPoint(poseStack, cube);
            RenderUtils.rotateMatrixAroundCube(poseStack, cube);
            RenderUtils.translateAwayFromPivotPoint(poseStack, cube);

            // Both matrices are read after the cube rotation, so normals and positions include it.
            Matrix3f normalisedPoseState = poseStack.m_85850_().m_252943_();
            Matrix4f poseState = poseStack.m_85850_().m_252922_();

            for (GeoQuad quad : cube.quads()) {
                if (quad == null) {
                    continue;
                }

                // The bone's whole cube list is passed as siblings, so the cube being drawn is
                // among them.
                if (!this.runtimeFaceCullingSuppressed
                        && PBAGeoArmorRenderCullingHelper.shouldCullQuad(boneName, cube, quad, bone.getCubes())) {
                    continue;
                }

                Vector3f normal = normalisedPoseState.transform(new Vector3f(quad.normal()));

                RenderUtils.fixInvertedFlatCube(cube, normal);
                createVerticesOfQuad(quad, poseState, normal, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }

            poseStack.m_85849_();
        }
    }

    @Override
    public void prepareForEpicFightBake() {
        resetBoneRotations();
    }

    /**
     * Safe with null for every bone, including missing boots; only rotation is cleared, and
     * position and scale are left as they are.
     */
    private void resetBoneRotations() {
        resetBone(this.head);
        resetBone(this.body);

        resetBone(this.rightArm);
        resetBone(this.leftArm);

        resetBone(this.rightLeg);
        resetBone(this.leftLeg);

        resetBone(this.rightBoot);
        resetBone(this.leftBoot);
    }

    private static void resetBone(GeoBone bone) {
        if (bone == null) {
            return;
        }

        bone.setRotX(0.0F);
        bone.setRotY(0.0F);
        bone.setRotZ(0.0F);
    }
}
