// Stand-in for GeckoLib 4: marker for objects GeckoLib can render.
package software.bernie.geckolib.animatable;

public interface GeoAnimatable {
}
