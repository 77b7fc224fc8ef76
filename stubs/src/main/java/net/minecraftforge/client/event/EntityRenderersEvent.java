// Stand-in for Forge 47: entity renderer events on the mod bus; AddLayers is posted once the renderers exist.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
    }
}
