// Stand-in for Minecraft 1.20.1: the client with its level, local player, resources and reload listeners.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    private final ResourceManager resourceManager = new ClasspathResourceManager();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();

    public static Minecraft m_91087_() {
        return instance;
    }

    public static void setInstance(Minecraft minecraft) {
        instance = minecraft;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public void addReloadListener(PreparableReloadListener listener) {
        reloadListeners.add(listener);
    }

    public void reloadResourcePacks() {
        for (PreparableReloadListener listener : reloadListeners) {
            // Only ResourceManagerReloadListeners run, synchronously, and others are ignored;
            // Minecraft reloads every PreparableReloadListener asynchronously and returns a
            // future.
            if (listener instanceof ResourceManagerReloadListener l) l.m_6213_(resourceManager);
        }
    }
}
