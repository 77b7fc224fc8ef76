// Stand-in for Minecraft 1.20.1: receives the vertices a model draws.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                int packedOverlay, int packedLight, float normalX, float normalY, float normalZ);
}
