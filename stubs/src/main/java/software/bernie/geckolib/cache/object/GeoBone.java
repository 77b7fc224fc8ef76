// Stand-in for GeckoLib 4: a baked bone (pivot in model pixels, rotation in radians), its cubes and child bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
    private final String name;
    /**
     * GeckoLib lets pivots change and also tracks a parent, position and scale, but in this stub
     * the pivots are fixed and only rotation and hidden state change.
     */
    private final float pivotX, pivotY, pivotZ;
    private float rotX, rotY, rotZ;
    private boolean hidden;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();

    public GeoBone(String name, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ) {
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.rotX = rotX;
        this.rotY = rotY;
        this.rotZ = rotZ;
    }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public List<GeoCube> getCubes() { return cubes; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
    public float getPivotZ() { return pivotZ; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public void setRotX(float rot) { rotX = rot; }
    public void setRotY(float rot) { rotY = rot; }
    public void setRotZ(float rot) { rotZ = rot; }
}
