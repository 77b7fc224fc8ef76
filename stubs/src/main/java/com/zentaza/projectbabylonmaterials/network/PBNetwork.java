// Stand-in for Project Babylon Materials: its network channel.
package com.zentaza.projectbabylonmaterials.network;

import com.zentaza.projectbabylonmaterials.ProjectBabylonMaterials;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PBNetwork {
    public static final SimpleChannel CHANNEL = new SimpleChannel(ProjectBabylonMaterials.id("main"));

    private PBNetwork() {
    }
}
