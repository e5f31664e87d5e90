// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    /**
     * Accepts any object here, while Minecraft's accepts only a Tag.
     */
    public void m_128365_(String key, Object tag) { tags.put(key, tag); }
    /**
     * Prints map text like {Air=74}, while Minecraft prints SNBT like {Air:74}.
     */
    public String toString() { return tags.toString(); }
}
