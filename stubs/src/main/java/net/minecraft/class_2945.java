// Stand-in for Minecraft 1.21.1's net.minecraft.entity.data.DataTracker (intermediary class_2945).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final class_1297 owner;
    private final Map<class_2940<?>, Object> values;

    /** DataTracker$Builder: collects the entries an entity declares in initDataTracker. */
    public static class class_9222 {
        private final class_1297 owner;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

        public class_9222(class_1297 owner) { this.owner = owner; }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.containsKey(data)) throw new IllegalArgumentException("Duplicate tracked data id " + data.id());
            values.put(data, value);
            return this;
        }

        public class_2945 build() { return new class_2945(owner, values); }
    }

    private class_2945(class_1297 owner, Map<class_2940<?>, Object> values) { this.owner = owner; this.values = values; }

    /** Ids count up per class, continuing from the superclass's ids (as in the game). */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = nextId(entityClass);
        NEXT_IDS.put(entityClass, id + 1);
        return new class_2940<>(id, handler);
    }

    private static int nextId(Class<?> c) {
        if (NEXT_IDS.containsKey(c)) return NEXT_IDS.get(c);
        return c == class_1297.class || c.getSuperclass() == null ? 0 : nextId(c.getSuperclass());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Data value id not registered: " + data.id() + " on " + owner);
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Data value id not registered: " + data.id() + " on " + owner);
        // Only stores the value; the game's tracker also marks the entry dirty and, when the value
        // changes, tells the entity through onTrackedDataSet.
        values.put(data, value);
    }
}
