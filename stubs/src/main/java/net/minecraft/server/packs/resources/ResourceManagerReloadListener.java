// Stand-in for Minecraft 1.20.1: a reload listener called with the resource manager.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager resourceManager);
}
