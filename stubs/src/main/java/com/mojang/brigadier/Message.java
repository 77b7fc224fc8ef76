// Stand-in for Brigadier: a text that can be shown (Minecraft's Component is one).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
