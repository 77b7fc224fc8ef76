// Stand-in for Minecraft 1.20.1: a VertexConsumer that keeps the vertices it is given, to be read back.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();

    @Override
    public void vertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                       int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
        vertices.add(new Vertex(x, y, z, u, v, normalX, normalY, normalZ));
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    public record Vertex(float x, float y, float z, float u, float v, float normalX, float normalY, float normalZ) {
    }
}
