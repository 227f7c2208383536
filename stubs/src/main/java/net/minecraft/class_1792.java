// Stand-in for Minecraft 1.21.1's net.minecraft.item.Item (intermediary class_1792): default components from its settings and the default item behaviour.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    private final class_1793 settings;
    private Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) { this.settings = settings; }

    @Override public class_1792 method_8389() { return this; }

    /** Default components of stacks of this item (built on first use). */
    public Map<class_9331<?>, Object> getComponents() {
        if (components == null) components = settings.build();
        return components;
    }

    public class_2960 getId() { return class_7923.field_41178.getId(this); }

    public String getTranslationKey() { return getId().toTranslationKey("item"); }

    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(getTranslationKey()); }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Always passes; Minecraft's default use starts eating when the stack has a food
        // component.
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /**
     * Food is not modelled: Minecraft's default finishUsing, getUseAction and getMaxUseTicks
     * follow a food component, for which these give fixed values.
     */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {}

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}

    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }

    public int method_7881(class_1799 stack, class_1309 user) { return 0; }

    /** Called after a hit; true when postDamageEntity should follow. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }

    /** Durability cost of a hit (after postHit returned true). */
    public void postDamageEntity(class_1799 stack, class_1309 target, class_1309 attacker) {}

    @Override public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? getClass().getSimpleName() : id.getPath();
    }

    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        private Integer maxCount, maxDamage;
        private class_1814 rarity = class_1814.field_8906;
        private boolean fireproof;
        private class_9285 attributeModifiers = class_9285.EMPTY;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; return this; }

        /** Sets the durability unless one was given already. */
        public class_1793 maxDamageIfAbsent(int maxDamage) {
            if (this.maxDamage == null) this.maxDamage = maxDamage;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }

        public class_1793 method_24359() { this.fireproof = true; return this; }

        public class_1793 method_57348(class_9285 modifiers) { this.attributeModifiers = modifiers; return this; }

        public <T> class_1793 method_57349(class_9331<T> type, T value) { components.put(type, value); return this; }

        Map<class_9331<?>, Object> build() {
            Map<class_9331<?>, Object> map = new LinkedHashMap<>();
            map.put(class_9334.MAX_STACK_SIZE, maxDamage != null ? 1 : maxCount != null ? maxCount : 64);
            if (maxDamage != null) {
                map.put(class_9334.MAX_DAMAGE, maxDamage);
                map.put(class_9334.DAMAGE, 0);
            }
            map.put(class_9334.RARITY, rarity);
            if (fireproof) map.put(class_9334.FIRE_RESISTANT, true);
            map.put(class_9334.ATTRIBUTE_MODIFIERS, attributeModifiers);
            map.putAll(components);
            return map;
        }
    }
}
