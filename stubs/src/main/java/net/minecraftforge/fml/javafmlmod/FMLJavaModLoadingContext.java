// Stand-in for Forge 47: handed to the mod's constructor; gives the mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final String modId;
    private final IEventBus modBus;

    public FMLJavaModLoadingContext(String modId, IEventBus modBus) {
        this.modId = modId;
        this.modBus = modBus;
        // get() gives the context built last, whichever mod that was; Forge gives the context of
        // the mod being loaded.
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public String modId() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }
}
