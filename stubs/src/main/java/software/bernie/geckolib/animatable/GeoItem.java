// Stand-in for GeckoLib 4: marker for items rendered through GeckoLib.
package software.bernie.geckolib.animatable;

public interface GeoItem extends GeoAnimatable {
}
