// Stand-in for Minecraft 1.20.1: a string-keyed tag of values (booleans kept as bytes, numbers read back as any width).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128356_(String key, long value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }

    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0L; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Number n && n.byteValue() != 0; }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
}
