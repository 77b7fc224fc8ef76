// Stand-in for GeckoLib 4: a baked cube (its non-empty faces, pivot and size in model pixels, rotation in radians).
package software.bernie.geckolib.cache.object;

import net.minecraft.world.phys.Vec3;

public record GeoCube(GeoQuad[] quads, Vec3 pivot, Vec3 rotation, Vec3 size, double inflate, boolean mirror) {
}
