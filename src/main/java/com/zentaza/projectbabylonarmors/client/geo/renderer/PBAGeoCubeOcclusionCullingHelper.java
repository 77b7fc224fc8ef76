/*
 * Decides whether one face of a GeckoLib cube is buried inside another cube of the same list by
 * testing the face's centre point. The centre is moved into bone space with its own cube's pivot
 * rotation. It is then moved into each sibling's unrotated space with the inverse of that
 * sibling's rotation, where the sibling is a plain axis-aligned box.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.util.RenderUtils;

final class PBAGeoCubeOcclusionCullingHelper {
    /**
     * Margin in model units. A centre within 0.001 of a sibling's face counts as outside, so faces
     * that merely touch are not reported as occluded.
     */
    private static final float EPSILON = 1.0E-3F;

    private PBAGeoCubeOcclusionCullingHelper() {
    }

    static boolean isQuadOccludedBySiblingCube(GeoCube cube, GeoQuad quad, List<GeoCube> siblingCubes) {
        if (siblingCubes == null || siblingCubes.isEmpty() || quad == null) {
            return false;
        }

        Vector3f center = new Vector3f();

        for (GeoVertex vertex : quad.vertices()) {
            center.add(vertex.position());
        }

        // The centre is the plain average of the quad's vertices; for example, corners at x 0 and
        // x 2 give x 1.
        cubePose(cube).transformPosition(center.div(quad.vertices().length));

        for (GeoCube sibling : siblingCubes) {
            if (sibling != null && sibling != cube && containsStrictly(sibling, cubePose(sibling).invert().transformPosition(new Vector3f(center)))) {
                return true;
            }
        }

        return false;
    }

    private static Matrix4f cubePose(GeoCube cube) {
        PoseStack poseStack = new PoseStack();
        RenderUtils.translateToPivotPoint(poseStack, cube);
        RenderUtils.rotateMatrixAroundCube(poseStack, cube);
        RenderUtils.translateAwayFromPivotPoint(poseStack, cube);
        return new Matrix4f(poseStack.m_85850_().m_252922_());
    }

    /**
     * The box is the min and max over all vertex positions. A cube with no non-null quads leaves
     * min at positive infinity, so no point is ever inside it.
     */
    private static boolean containsStrictly(GeoCube cube, Vector3f point) {
        Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
        Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);

        for (GeoQuad quad : cube.quads()) {
            if (quad == null) {
                continue;
            }

            for (GeoVertex vertex : quad.vertices()) {
                min.min(vertex.position());
                max.max(vertex.position());
            }
        }

        return point.x() > min.x() + EPSILON && point.x() < max.x() - EPSILON
                && point.y() > min.y() + EPSILON && point.y() < max.y() - EPSILON
                && point.z() > min.z() + EPSILON && point.z() < max.z() - EPSILON;
    }
}
