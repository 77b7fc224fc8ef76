// Stand-in for Minecraft 1.20.1: a damage type (only its keys are used here).
package net.minecraft.world.damagesource;

public record DamageType() {
}
