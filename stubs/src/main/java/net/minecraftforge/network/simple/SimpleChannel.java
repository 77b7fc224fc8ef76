// Stand-in for Forge 47: a network channel; sent messages are kept as deliveries per player instead of going over a network.
package net.minecraftforge.network.simple;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Delivery(ServerPlayer player, Object message) {
    }

    private final List<Delivery> deliveries = new CopyOnWriteArrayList<>();

    public SimpleChannel(ResourceLocation name) {
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        for (ServerPlayer player : target.players()) {
            deliveries.add(new Delivery(player, message));
        }
    }

    public List<Delivery> deliveries() {
        return List.copyOf(deliveries);
    }
}
