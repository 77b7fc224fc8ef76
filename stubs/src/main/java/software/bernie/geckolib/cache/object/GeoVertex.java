// Stand-in for GeckoLib 4: one corner of a baked quad, in model pixels, with its texture coordinates (0..1).
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoVertex(Vector3f position, float texU, float texV) {
}
