// Stand-in for Forge 47: marks members present on one physical side only.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
