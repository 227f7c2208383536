// Stand-in for Minecraft 1.21.1's net.minecraft.component.type.ItemEnchantmentsComponent (intermediary class_9304).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new LinkedHashMap<>());

    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = levels; }

    /**
     * Equality, hash and text cover only the level map; the game's component also holds a
     * tooltip-visibility flag, which this stub lacks.
     */
    @Override public boolean equals(Object o) { return o instanceof class_9304 c && c.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        levels.forEach((e, l) -> sb.append(sb.length() > 1 ? ", " : "")
            .append(e.method_40230().map(k -> k.method_29177().toString()).orElse("?")).append('=').append(l));
        return sb.append('}').toString();
    }

    public static final class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 base) { this.levels = new LinkedHashMap<>(base.levels); }

        /** Sets the level; 0 or less removes the enchantment. */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, level);
        }

        public class_9304 method_57549() { return new class_9304(new LinkedHashMap<>(levels)); }
    }
}
