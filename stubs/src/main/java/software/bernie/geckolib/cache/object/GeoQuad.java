// Stand-in for GeckoLib 4: one baked cube face, four vertices counter-clockwise seen from outside, outward normal.
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoQuad(GeoVertex[] vertices, Vector3f normal) {
}
