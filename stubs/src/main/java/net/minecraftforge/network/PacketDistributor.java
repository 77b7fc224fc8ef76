// Stand-in for Forge 47: who a packet goes to, resolved to server players.
package net.minecraftforge.network;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /** Every server player in the entity's level, the entity itself included when it is one. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
        Set<ServerPlayer> players = new LinkedHashSet<>();
        if (entity instanceof ServerPlayer self) {
            players.add(self);
        }
        // Forge sends only to players tracking the entity, but this stub takes every player in the
        // level, however far away.
        for (Player player : entity.m_9236_().players()) {
            if (player instanceof ServerPlayer serverPlayer) {
                players.add(serverPlayer);
            }
        }
        return List.copyOf(players);
    });

    private final Function<T, List<ServerPlayer>> resolver;

    private PacketDistributor(Function<T, List<ServerPlayer>> resolver) {
        this.resolver = resolver;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(resolver.apply(target.get()));
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
