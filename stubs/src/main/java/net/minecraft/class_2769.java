// Stand-in for Minecraft 1.21.1's net.minecraft.state.property.Property (intermediary class_2769).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) { this.name = name; this.values = List.copyOf(values); }

    /** A property over the given values (strings for enum-like properties, integers for ages). */
    @SafeVarargs
    public static <T extends Comparable<T>> class_2769<T> of(String name, T... values) { return new class_2769<>(name, List.of(values)); }

    public String getName() { return name; }
    public List<T> getValues() { return values; }
    public String name(Object value) { return value instanceof class_2350 d ? d.asString() : String.valueOf(value); }
    public Optional<T> parse(String s) { return values.stream().filter(v -> name(v).equals(s)).findFirst(); }

    @Override public String toString() { return name; }
}
