// Stand-in for GeckoLib 4: the animation state of one rendered instance; its animatable registers its controllers on creation.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager {
    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar());
    }

    /** Takes the controllers an animatable registers; the stand-in plays no animations, so it holds none. */
    public static class ControllerRegistrar {
    }
}
