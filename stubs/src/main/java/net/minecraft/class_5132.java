// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.DefaultAttributeContainer (intermediary class_5132).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /** Default attribute containers per entity type (FabricDefaultAttributeRegistry and the vanilla types fill it). */
    public static final Map<class_1299<?>, class_5132> DEFAULT_ATTRIBUTES = new HashMap<>();

    public final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) { this.baseValues = baseValues; }

    /** DefaultAttributeContainer$Builder. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /** Adds the attribute with its fallback value. */
        public class_5133 add(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().fallback); }

        public class_5132 build() { return new class_5132(new LinkedHashMap<>(values)); }
    }

    public static class_5133 builder() { return new class_5133(); }
}
