// Stand-in for Minecraft 1.20.1: key codes and a key state that can be set (no window here).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_RSHIFT = 344;
    private static final Set<Integer> DOWN = new HashSet<>();

    public static synchronized void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key); else DOWN.remove(key);
    }

    public static synchronized boolean isKeyDown(int key) {
        return DOWN.contains(key);
    }
}
