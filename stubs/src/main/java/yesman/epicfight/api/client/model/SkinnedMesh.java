// Stand-in for Epic Fight: a baked armor mesh, its vertices per part, each bound to skeleton joints with weights.
package yesman.epicfight.api.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.joml.Vector3f;

public record SkinnedMesh(Map<String, List<Vertex>> parts) {
    public record Vertex(Vector3f position, Vector3f normal, float u, float v, String[] joints, float[] weights) {
    }

    public int vertexCount() {
        return parts.values().stream().mapToInt(List::size).sum();
    }

    public static final class Builder {
        private final Map<String, List<Vertex>> parts = new LinkedHashMap<>();

        public Builder addVertex(String partName, Vector3f position, Vector3f normal, float u, float v, String[] joints, float[] weights) {
            parts.computeIfAbsent(partName, k -> new ArrayList<>()).add(new Vertex(position, normal, u, v, joints, weights));
            return this;
        }

        public SkinnedMesh build() {
            Map<String, List<Vertex>> copy = new LinkedHashMap<>();
            parts.forEach((name, vertices) -> copy.put(name, List.copyOf(vertices)));
            return new SkinnedMesh(Collections.unmodifiableMap(copy));
        }
    }
}
