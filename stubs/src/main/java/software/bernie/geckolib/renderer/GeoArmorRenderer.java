// Stand-in for GeckoLib 4: draws a GeckoLib armor item's bones for the slot it is worn in (model pixels, no animation).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Arrays;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.RenderUtils;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
    private final GeoModel<T> model;
    protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;
    private T animatable;
    private EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }
    public T getAnimatable() { return animatable; }

    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        head = bakedModel.getBone("armorHead").orElse(null);
        body = bakedModel.getBone("armorBody").orElse(null);
        rightArm = bakedModel.getBone("armorRightArm").orElse(null);
        leftArm = bakedModel.getBone("armorLeftArm").orElse(null);
        rightLeg = bakedModel.getBone("armorRightLeg").orElse(null);
        leftLeg = bakedModel.getBone("armorLeftLeg").orElse(null);
        rightBoot = bakedModel.getBone("armorRightBoot").orElse(null);
        leftBoot = bakedModel.getBone("armorLeftBoot").orElse(null);
    }

    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        // The baseModel argument is ignored here. GeckoLib keeps it and copies its limb poses onto
        // the armor bones, so in this stub the armor is not aligned to the wearer.
        currentSlot = slot;
        animatable = (T) stack.m_41720_();
        animatable.getAnimatableInstanceCache().getManagerForId(entity.m_19879_());
    }

    /**
     * Bakes the current piece's model, grabs its bones and shows only the current slot's ones. Returns the bones
     * head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot with null for those not drawn (each bone once).
     */
    public GeoBone[] prepSlotBones() {
        GeoBone[] shown = new GeoBone[8];
        BakedGeoModel baked = animatable == null || currentSlot == null ? null : model.getBakedModel(model.getModelResource(animatable));
        if (baked == null) return shown;
        grabRelevantBones(baked);
        GeoBone[] all = {head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot};
        String mask = switch (currentSlot) {
            case HEAD -> "10000000";
            case CHEST -> "01110000";
            case LEGS -> "01001100";
            case FEET -> "00000011";
            default -> "00000000";
        };
        for (GeoBone bone : all) if (bone != null) bone.setHidden(true);
        for (int i = 0; i < 8; i++) {
            if (all[i] != null && mask.charAt(i) == '1' && !Arrays.asList(shown).contains(all[i])) {
                all[i].setHidden(false);
                shown[i] = all[i];
            }
        }
        return shown;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // GeckoLib renders the whole model from its top-level bones, with animation and the base
        // model's transforms. This stub draws only the shown slot bones and their children.
        for (GeoBone bone : prepSlotBones()) {
            if (bone != null) renderRecursively(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    private void renderRecursively(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        RenderUtils.prepMatrixForBone(poseStack, bone);
        renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (GeoBone child : bone.getChildBones()) renderRecursively(poseStack, child, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (bone.isHidden()) return;
        for (GeoCube cube : bone.getCubes()) {
            poseStack.m_85836_();
            RenderUtils.translateToPivotPoint(poseStack, cube);
            RenderUtils.rotateMatrixAroundCube(poseStack, cube);
            RenderUtils.translateAwayFromPivotPoint(poseStack, cube);
            for (GeoQuad quad : cube.quads()) {
                Vector3f normal = poseStack.m_85850_().m_252943_().transform(new Vector3f(quad.normal()));
                RenderUtils.fixInvertedFlatCube(cube, normal);
                createVerticesOfQuad(quad, poseStack.m_85850_().m_252922_(), normal, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
            poseStack.m_85849_();
        }
    }

    public void createVerticesOfQuad(GeoQuad quad, Matrix4f pose, Vector3f normal, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoVertex vertex : quad.vertices()) {
            Vector4f p = pose.transform(new Vector4f(vertex.position(), 1));
            buffer.vertex(p.x, p.y, p.z, red, green, blue, alpha, vertex.texU(), vertex.texV(), packedOverlay, packedLight, normal.x, normal.y, normal.z);
        }
    }
}
