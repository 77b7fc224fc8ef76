// Stand-in for Minecraft 1.20.1: a game event kind and the context it is emitted with.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;

public record GameEvent(String name) {
    public static final GameEvent f_238175_ = new GameEvent("teleport");

    public record Context(Entity sourceEntity) {
        public static Context m_223717_(Entity source) { return new Context(source); }
    }
}
