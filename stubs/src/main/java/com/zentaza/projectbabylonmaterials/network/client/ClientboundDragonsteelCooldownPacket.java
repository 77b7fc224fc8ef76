// Stand-in for Project Babylon Materials: client-bound Dragonsteel rebirth cooldown packet, a plain record of its field.
package com.zentaza.projectbabylonmaterials.network.client;

public record ClientboundDragonsteelCooldownPacket(int remainingTicks) {
}
