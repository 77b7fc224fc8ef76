// Stand-in for Minecraft 1.20.1: who runs a command (a player or the console) and the replies it collects.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final ServerLevel level;
    private final Entity entity; // null for the console
    private final int permission;
    private final List<Component> successes = new ArrayList<>();
    private final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(ServerLevel level, Entity entity, int permission) {
        this.level = level;
        this.entity = entity;
        this.permission = permission;
    }

    @Override
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // The reply is only stored and allowLogging is ignored, while Minecraft sends it to the
        // source and may also broadcast it to operators.
        successes.add(message.get());
    }

    public void m_81352_(Component message) {
        failures.add(message);
    }

    public List<Component> successes() { return successes; }
    public List<Component> failures() { return failures; }
    public ServerLevel getLevel() { return level; }

    // the entity's position, the level's origin for the console
    public Vec3 getPosition() {
        return entity == null ? Vec3.ZERO : new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }
}
