/*
 * Runs the register call of every armor set once per process: seven materials, each with warrior,
 * mage, rogue and tank variants, for 28 calls in a fixed order.
 */
package com.zentaza.projectbabylonarmors.client.geo.renderer;

/**
 * Client-side armor set registrations.
 */
public final class PBAGeoArmorSets {
    /**
     * Read and written only inside the synchronized registerAll, so concurrent callers cannot both
     * run the registrations.
     */
    private static boolean registered;

    private PBAGeoArmorSets() {
    }

    public static synchronized void registerAll() {
        if (registered) {
            return;
        }

        IronWarriorGeoRenderers.register();
        IronMageGeoRenderers.register();
        IronRogueGeoRenderers.register();
        IronTankGeoRenderers.register();

        DiamondWarriorGeoRenderers.register();
        DiamondMageGeoRenderers.register();
        DiamondRogueGeoRenderers.register();
        DiamondTankGeoRenderers.register();

        GoldenWarriorGeoRenderers.register();
        GoldenMageGeoRenderers.register();
        GoldenRogueGeoRenderers.register();
        GoldenTankGeoRenderers.register();

        NetheriteWarriorGeoRenderers.register();
        NetheriteMageGeoRenderers.register();
        NetheriteRogueGeoRenderers.register();
        NetheriteTankGeoRenderers.register();

        IceWarriorGeoRenderers.register();
        IceMageGeoRenderers.register();
        IceRogueGeoRenderers.register();
        IceTankGeoRenderers.register();

        EtherealWarriorGeoRenderers.register();
        EtherealMageGeoRenderers.register();
        EtherealRogueGeoRenderers.register();
        EtherealTankGeoRenderers.register();

        DragonsteelWarriorGeoRenderers.register();
        DragonsteelMageGeoRenderers.register();
        DragonsteelRogueGeoRenderers.register();
        DragonsteelTankGeoRenderers.register();

        // Set only after all 28 calls return; if one throws, the flag stays false and a later
        // registerAll starts again from the first set, repeating the ones already done.
        registered = true;
    }
}
