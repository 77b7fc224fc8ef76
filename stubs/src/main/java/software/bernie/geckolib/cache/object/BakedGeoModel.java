// Stand-in for GeckoLib 4: a baked geo model, its bone tree.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    public Optional<GeoBone> getBone(String name) {
        return find(topLevelBones, name);
    }

    private static Optional<GeoBone> find(List<GeoBone> bones, String name) {
        for (GeoBone bone : bones) {
            Optional<GeoBone> found = bone.getName().equals(name) ? Optional.of(bone) : find(bone.getChildBones(), name);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }
}
