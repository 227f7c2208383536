// Stand-in for Minecraft 1.21.1's net.minecraft.registry.entry.RegistryEntry (intermediary class_6880).
package net.minecraft;

import java.util.Optional;

/**
 * A registry entry reduced to a key and a value, without the tag lookups that the game's entries
 * have.
 */
public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    default boolean method_55838(class_6880<T> other) { return other != null && other.comp_349() == comp_349(); }

    /** A registered entry: its key and its value. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        @Override public T comp_349() { return value; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public class_5321<T> registryKey() { return key; }
        @Override public String toString() { return "Reference{" + key.method_29177() + "=" + value + "}"; }
    }
}
