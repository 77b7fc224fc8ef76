// Stand-in for Epic Fight: its own GeckoLib transformer, baking a GeoArmorRenderer's slot bones into a skinned mesh (model pixels).
package yesman.epicfight.api.client.model.transformer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.RenderUtils;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.client.forgeevent.AnimatedArmorTextureEvent;

public class GeoModelTransformer extends HumanoidModelTransformer {
    public static final PartTransformer<GeoCube> HEAD = joint("Head");
    // The chest bends with the torso: a vertex follows "Chest" more the higher it sits between waist (y 12) and neck (y 24).
    public static final PartTransformer<GeoCube> CHEST = (poseStack, partName, cube, builder) -> bake(poseStack, partName, cube, builder, null);
    public static final PartTransformer<GeoCube> RIGHT_ARM = joint("Arm_R");
    public static final PartTransformer<GeoCube> LEFT_ARM = joint("Arm_L");
    public static final PartTransformer<GeoCube> RIGHT_LEG = joint("Leg_R");
    public static final PartTransformer<GeoCube> LEFT_LEG = joint("Leg_L");
    // Per GeoArmorRenderer.prepSlotBones() order: head, body, arms, legs, boots.
    private static final List<PartTransformer<GeoCube>> PARTS = List.of(HEAD, CHEST, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, LEFT_LEG, RIGHT_LEG, LEFT_LEG);

    @Override
    public SkinnedMesh transformArmorModel(LivingEntity entity, ItemStack stack, ArmorItem armorItem, EquipmentSlot slot,
            HumanoidModel<?> originalModel, HumanoidModel<?> armorModel) {
        if (!(armorModel instanceof GeoArmorRenderer<?> renderer)) return null;
        renderer.prepForRender(entity, stack, slot, originalModel);
        GeoBone[] bones = renderer.prepSlotBones();
        SkinnedMesh.Builder builder = new SkinnedMesh.Builder();
        for (int i = 0; i < bones.length; i++) {
            if (bones[i] != null) bakeBone(new PoseStack(), bones[i], bones[i].getName(), PARTS.get(i), builder);
        }
        SkinnedMesh mesh = builder.build();
        return mesh.vertexCount() > 0 ? mesh : null;
    }

    public static void getGeoArmorTexturePath(AnimatedArmorTextureEvent event) {
        if (event.getArmorModel() instanceof GeoArmorRenderer<?> renderer) event.setResultLocation(texture(renderer));
    }

    private static <T extends Item & GeoItem> ResourceLocation texture(GeoArmorRenderer<T> renderer) {
        return renderer.getGeoModel().getTextureResource(renderer.getAnimatable());
    }

    private static void bakeBone(PoseStack poseStack, GeoBone bone, String partName, PartTransformer<GeoCube> transformer, SkinnedMesh.Builder builder) {
        poseStack.m_85836_();
        RenderUtils.prepMatrixForBone(poseStack, bone);
        if (!bone.isHidden()) {
            for (GeoCube cube : bone.getCubes()) {
                poseStack.m_85836_();
                RenderUtils.translateToPivotPoint(poseStack, cube);
                RenderUtils.rotateMatrixAroundCube(poseStack, cube);
                RenderUtils.translateAwayFromPivotPoint(poseStack, cube);
                transformer.bakeCube(poseStack, partName, cube, builder);
                poseStack.m_85849_();
            }
        }
        for (GeoBone child : bone.getChildBones()) bakeBone(poseStack, child, partName, transformer, builder);
        poseStack.m_85849_();
    }

    private static PartTransformer<GeoCube> joint(String joint) {
        return (poseStack, partName, cube, builder) -> bake(poseStack, partName, cube, builder, joint);
    }

    // Each vertex into model space on its joint; joint null: weighted between "Chest" and "Torso" by height.
    private static void bake(PoseStack poseStack, String partName, GeoCube cube, SkinnedMesh.Builder builder, String joint) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        for (GeoQuad quad : cube.quads()) {
            Vector3f normal = normalMatrix.transform(new Vector3f(quad.normal())).normalize();
            for (GeoVertex vertex : quad.vertices()) {
                Vector3f position = pose.transformPosition(new Vector3f(vertex.position()));
                float chest = Math.max(0, Math.min(1, (position.y - 12) / 12));
                builder.addVertex(partName, position, new Vector3f(normal), vertex.texU(), vertex.texV(),
                        joint != null ? new String[] {joint} : new String[] {"Chest", "Torso"},
                        joint != null ? new float[] {1} : new float[] {chest, 1 - chest});
            }
        }
    }
}
