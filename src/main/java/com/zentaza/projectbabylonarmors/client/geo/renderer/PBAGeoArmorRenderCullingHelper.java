/*
 * Decides whether an armor quad should be skipped at render time, using only the bone name, the
 * cube and its sibling cubes. The quad is placed by the cube's own pivot rotation alone, starting
 * from an empty pose stack, so the test works in model space without the bone's animation. A quad
 * is culled when its center lies inside the padded body box for the bone and its normal points
 * toward that box's center. Otherwise PBAGeoCubeOcclusionCullingHelper decides from the sibling
 * cubes.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.util.RenderUtils;

final class PBAGeoArmorRenderCullingHelper {
    /**
     * Extra margin around each body box; BODY's z range, for instance, grows to -2.42 to 2.42.
     */
    private static final float BODY_PADDING = 0.42F;
    /**
     * Cosine limit for facing the body; normals more than about 79.6 degrees away from the
     * direction to the box center do not count.
     */
    private static final float NORMAL_DOT_THRESHOLD = 0.18F;

    private PBAGeoArmorRenderCullingHelper() {
    }

    /**
     * Bones whose names match no body part, and null quads, are never culled, not even by sibling
     * occlusion.
     */
    static boolean shouldCullQuad(String boneName, GeoCube cube, GeoQuad quad, List<GeoCube> siblingCubes) {
        BodyBounds bounds = BodyBounds.forBone(boneName);

        if (bounds == null) {
            return false;
        }

        if (quad == null) {
            return false;
        }

        return shouldCullQuadInternal(bounds, cube, quad, siblingCubes);
    }

    private static boolean shouldCullQuadInternal(BodyBounds bounds, GeoCube cube, GeoQuad quad, List<GeoCube> siblingCubes) {
        // A fresh stack starts from identity, so only the cube's own rotation about its pivot ends
        // up in the matrix.
        PoseStack localPoseStack = new PoseStack();
        RenderUtils.translateToPivotPoint(localPoseStack, cube);
        RenderUtils.rotateMatrixAroundCube(localPoseStack, cube);
        RenderUtils.translateAwayFromPivotPoint(localPoseStack, cube);

        Matrix4f pose = localPoseStack.m_85850_().m_252922_();
        Vector3f center = new Vector3f();

        for (GeoVertex vertex : quad.vertices()) {
            Vector4f transformed = new Vector4f(vertex.position(), 1.0F);
            transformed.mul(pose);
            center.add(transformed.x(), transformed.y(), transformed.z());
        }

        // Mean of the four transformed corners.
        center.mul(0.25F);

        boolean insideBounds = bounds.containsExpanded(center, BODY_PADDING);

        if (!insideBounds) {
            // Outside the body box, the only way for a quad to be culled is to be hidden by a
            // sibling cube.
            if (PBAGeoCubeOcclusionCullingHelper.isQuadOccludedBySiblingCube(cube, quad, siblingCubes)) {
                return true;
            }

            return false;
        }

        Vector3f normal = new Vector3f(quad.normal());
        normal.mul(localPoseStack.m_85850_().m_252943_());

        // Inside the box, a degenerate normal keeps the quad without consulting sibling occlusion.
        if (normal.lengthSquared() <= 1.0E-6F) {
            return false;
        }

        normal.normalize();

        Vector3f toBodyCenter = bounds.center();
        toBodyCenter.sub(center);

        // A quad centered exactly on the box center is likewise kept with no occlusion check.
        if (toBodyCenter.lengthSquared() <= 1.0E-6F) {
            return false;
        }

        toBodyCenter.normalize();

        // Example: a BODY quad centered at (0, 18, 1.9) points toward (0, 18, 0) along (0, 0, -1);
        // an inward normal scores 1 and is culled, while an outward normal scores -1 and falls
        // through to the occlusion test.
        boolean facingBody = normal.dot(toBodyCenter) > NORMAL_DOT_THRESHOLD;

        if (!facingBody && PBAGeoCubeOcclusionCullingHelper.isQuadOccludedBySiblingCube(cube, quad, siblingCubes)) {
            return true;
        }

        return facingBody;
    }

    /**
     * Body part boxes in model units: the legs split at x 0, the arms sit outside x ±4, and the
     * head spans y 24 to 32 with z ±4.
     */
    private record BodyBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        private static final BodyBounds HEAD = new BodyBounds(-4.0F, 24.0F, -4.0F, 4.0F, 32.0F, 4.0F);
        private static final BodyBounds BODY = new BodyBounds(-4.0F, 12.0F, -2.0F, 4.0F, 24.0F, 2.0F);
        private static final BodyBounds LEFT_ARM = new BodyBounds(4.0F, 12.0F, -2.0F, 8.0F, 24.0F, 2.0F);
        private static final BodyBounds RIGHT_ARM = new BodyBounds(-8.0F, 12.0F, -2.0F, -4.0F, 24.0F, 2.0F);
        private static final BodyBounds LEFT_LEG = new BodyBounds(0.0F, 0.0F, -2.0F, 4.0F, 12.0F, 2.0F);
        private static final BodyBounds RIGHT_LEG = new BodyBounds(-4.0F, 0.0F, -2.0F, 0.0F, 12.0F, 2.0F);

        /**
         * After lowercasing, the first substring match in this order wins, so head or helmet
         * outranks body or chest, and a name like Chest_LeftArm maps to BODY; null or unknown
         * names return null.
         */
        private static BodyBounds forBone(String boneName) {
            if (boneName == null) {
                return null;
            }

            String normalized = boneName.toLowerCase(Locale.ROOT);

            if (normalized.contains("head") || normalized.contains("helmet")) {
                return HEAD;
            }

            if (normalized.contains("body") || normalized.contains("chest")) {
                return BODY;
            }

            if (normalized.contains("leftarm") || normalized.contains("left_arm")) {
                return LEFT_ARM;
            }

            if (normalized.contains("rightarm") || normalized.contains("right_arm")) {
                return RIGHT_ARM;
            }

            if (normalized.contains("leftboot") || normalized.contains("left_boot") || normalized.contains("leftleg") || normalized.contains("left_leg")) {
                return LEFT_LEG;
            }

            if (normalized.contains("rightboot") || normalized.contains("right_boot") || normalized.contains("rightleg") || normalized.contains("right_leg")) {
                return RIGHT_LEG;
            }

            return null;
        }

        private boolean containsExpanded(Vector3f point, float padding) {
            return point.x() >= minX - padding
                    && point.x() <= maxX + padding
                    && point.y() >= minY - padding
                    && point.y() <= maxY + padding
                    && point.z() >= minZ - padding
                    && point.z() <= maxZ + padding;
        }

        /**
         * Returns a new vector per call, since the caller subtracts into it; LEFT_LEG gives (2, 6,
         * 0).
         */
        private Vector3f center() {
            return new Vector3f(
                    minX + (maxX - minX) * 0.5F,
                    minY + (maxY - minY) * 0.5F,
                    minZ + (maxZ - minZ) * 0.5F
            );
        }
    }
}
