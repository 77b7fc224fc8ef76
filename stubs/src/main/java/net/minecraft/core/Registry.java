// Stand-in for Minecraft 1.20.1: a registry, as a type (Forge's registries implement it).
package net.minecraft.core;

public interface Registry<T> {
}
