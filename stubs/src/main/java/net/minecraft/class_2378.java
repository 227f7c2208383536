// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registry (intermediary class_2378): values keyed by Identifier, in registration order.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements class_7225.class_7226<T>, Iterable<T> {
    /** Every registry made so far, by its key (the stand-in's root registry). */
    static final Map<class_5321<?>, class_2378<?>> ALL = new LinkedHashMap<>();

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
        ALL.put(key, this);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key.method_29177(), entry);
        return entry;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    private class_6880.class_6883<T> add(class_2960 id, T value) {
        // Registration is accepted at any time; the game's registries reject new entries once
        // frozen.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice: " + id + " in " + key.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    /** The value registered under id, or null. Lookups first load the vanilla content (once). */
    public T get(class_2960 id) {
        // Unknown ids give null for every registry here, while the game's block and item
        // registries fall back to air.
        class_7923.bootstrap();
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? null : ref.comp_349();
    }

    /** The id of a registered value, or null. */
    public class_2960 getId(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.registryKey().method_29177();
    }

    public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) {
        class_7923.bootstrap();
        return Optional.ofNullable(byId.get(id));
    }

    public boolean containsId(class_2960 id) {
        class_7923.bootstrap();
        return byId.containsKey(id);
    }

    public Set<class_2960> ids() {
        class_7923.bootstrap();
        return Collections.unmodifiableSet(byId.keySet());
    }


    @Override public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        class_7923.bootstrap();
        return Optional.ofNullable(byId.get(key.method_29177()));
    }

    @Override public Iterator<T> iterator() {
        class_7923.bootstrap();
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
