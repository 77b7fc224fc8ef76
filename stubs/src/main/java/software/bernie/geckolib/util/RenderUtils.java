// Stand-in for GeckoLib 4: pose helpers for cube pivots and rotations and bone transforms (model pixels, radians, Z then Y then X).
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

public final class RenderUtils {
    private RenderUtils() {
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoCube cube) {
        Vec3 p = cube.pivot();
        poseStack.translate((float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_);
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, GeoCube cube) {
        Vec3 p = cube.pivot();
        poseStack.translate((float) -p.f_82479_, (float) -p.f_82480_, (float) -p.f_82481_);
    }

    public static void rotateMatrixAroundCube(PoseStack poseStack, GeoCube cube) {
        Vec3 r = cube.rotation();
        rotate(poseStack, (float) r.f_82479_, (float) r.f_82480_, (float) r.f_82481_);
    }

    public static void prepMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.translate(bone.getPivotX(), bone.getPivotY(), bone.getPivotZ());
        rotate(poseStack, bone.getRotX(), bone.getRotY(), bone.getRotZ());
        poseStack.translate(-bone.getPivotX(), -bone.getPivotY(), -bone.getPivotZ());
    }

    // A flat cube keeps both faces of its plane; make their normals point the same (positive) way along each flat axis.
    public static void fixInvertedFlatCube(GeoCube cube, Vector3f normal) {
        Vec3 s = cube.size();
        if (s.f_82479_ == 0 && normal.x < 0) normal.x = -normal.x;
        if (s.f_82480_ == 0 && normal.y < 0) normal.y = -normal.y;
        if (s.f_82481_ == 0 && normal.z < 0) normal.z = -normal.z;
    }

    private static void rotate(PoseStack poseStack, float x, float y, float z) {
        if (x != 0 || y != 0 || z != 0) poseStack.mulPose(new Quaternionf().rotationZYX(z, y, x));
    }
}
