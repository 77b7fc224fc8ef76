// Stand-in for Minecraft 1.20.1: a GUI screen; here only the shift-key query.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

public abstract class Screen {
    public static boolean m_96638_() {
        return InputConstants.isKeyDown(InputConstants.KEY_LSHIFT) || InputConstants.isKeyDown(InputConstants.KEY_RSHIFT);
    }
}
