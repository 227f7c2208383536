// Stand-in for Minecraft 1.21.1's net.minecraft.text.RawFilteredPair (intermediary class_9262).
package net.minecraft;

import java.util.Optional;

public record class_9262<T>(T raw, Optional<T> filtered) {
    public static <T> class_9262<T> method_57137(T raw) { return new class_9262<>(raw, Optional.empty()); }

    /** The filtered value when filtering applies and one exists, else the raw one. */
    public T get(boolean shouldFilter) { return shouldFilter ? filtered.orElse(raw) : raw; }
}
