// Stand-in for Minecraft 1.20.1: finds resources by location (assets/<ns>/<path>).
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);
}
