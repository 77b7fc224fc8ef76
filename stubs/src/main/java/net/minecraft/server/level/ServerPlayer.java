// Stand-in for Minecraft 1.20.1: a player on the server, with a permission level and its own command source.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /**
     * Only set by hand here, 0 otherwise; Minecraft reads it from the operator list.
     */
    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack((ServerLevel) m_9236_(), this, permissionLevel);
    }
}
