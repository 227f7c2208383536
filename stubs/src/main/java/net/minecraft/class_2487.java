// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtCompound (intermediary class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
    /**
     * Insertion order is kept for getKeys and toString; the game's compound uses a hash map, whose
     * order is unspecified.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); }
    public boolean method_10577(String key) { return entries.get(key) instanceof Number n && n.byteValue() != 0; }

    // The stand-in's own typed accessors (missing keys read as 0 / "" / empty, like the game).
    public void putInt(String key, int v) { entries.put(key, v); }
    public void putFloat(String key, float v) { entries.put(key, v); }
    public void putDouble(String key, double v) { entries.put(key, v); }
    public void putString(String key, String v) { entries.put(key, v); }
    public void put(String key, class_2487 v) { entries.put(key, v); }
    /** An item stack kept as a copy with all its components (the stand-in's in-memory item NBT). */
    public void putStack(String key, class_1799 stack) { entries.put(key, stack.copy()); }
    public class_1799 getStack(String key) { return entries.get(key) instanceof class_1799 st ? st.copy() : class_1799.field_8037; }
    public int getInt(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }
    public float getFloat(String key) { return entries.get(key) instanceof Number n ? n.floatValue() : 0f; }
    public double getDouble(String key) { return entries.get(key) instanceof Number n ? n.doubleValue() : 0d; }
    public String getString(String key) { return entries.get(key) instanceof String s ? s : ""; }
    public class_2487 getCompound(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public boolean contains(String key) { return entries.containsKey(key); }
    public Set<String> getKeys() { return entries.keySet(); }

    /** SNBT-like text. */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':');
            // Strings are wrapped in double quotes with no escaping, while the game's SNBT writer
            // escapes quotes and backslashes inside them.
            if (v instanceof String s) sb.append('"').append(s).append('"');
            else if (v instanceof Byte b) sb.append(b).append('b');
            else if (v instanceof Float f) sb.append(f).append('f');
            else if (v instanceof Double d) sb.append(d).append('d');
            else sb.append(v);
        });
        return sb.append('}').toString();
    }
}
