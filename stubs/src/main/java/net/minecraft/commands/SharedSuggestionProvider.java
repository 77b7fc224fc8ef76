// Stand-in for Minecraft 1.20.1: the permission question of a command source.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);
}
