// Stand-in for Minecraft 1.21.1's net.minecraft.state.State (intermediary class_2688): an owner plus property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    /** Every state of the owner keyed by its values; filled by the StateManager. */
    Map<Map<class_2769<?>, Comparable<?>>, S> table;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = entries;
    }

    public Map<class_2769<?>, Comparable<?>> getEntries() { return entries; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = entries.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(entries);
        m.put(property, value);
        // The new state is found by looking up the whole new value map in table, which the state
        // manager must fill first; the game returns this state at once when the value is
        // unchanged.
        return table.get(m);
    }

    /** "[a=b,c=d]" or "" without properties. */
    public String propertiesString() {
        if (entries.isEmpty()) return "";
        return entries.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getKey().name(e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
