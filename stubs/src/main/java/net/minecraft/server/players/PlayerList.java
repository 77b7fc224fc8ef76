// Stand-in for Minecraft 1.20.1: the server's player list, here only the way back to its server.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_7873_() {
        return server;
    }
}
