// Stand-in for Project Babylon Materials: client-bound armor aura effect packet, a plain record of its fields.
package com.zentaza.projectbabylonmaterials.network.client;

public record ClientboundArmorPhotonEffectPacket(int entityId, String effectId, boolean active, float radius) {
}
