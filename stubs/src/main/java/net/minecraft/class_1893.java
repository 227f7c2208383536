// Stand-in for Minecraft 1.21.1's net.minecraft.enchantment.Enchantments (intermediary class_1893): the keys, plus the world's enchantment registry holding them.
package net.minecraft;

public final class class_1893 {
    /** The dynamic enchantment registry (the world's registry manager hands it out). */
    public static final class_2378<class_1887> REGISTRY = new class_2378<>(class_7924.field_41265);

    public static final class_5321<class_1887> field_9111 = of("protection", 4);
    public static final class_5321<class_1887> field_9118 = of("sharpness", 5);
    public static final class_5321<class_1887> field_9131 = of("efficiency", 5);
    public static final class_5321<class_1887> field_9119 = of("unbreaking", 3);
    public static final class_5321<class_1887> field_9130 = of("fortune", 3);
    public static final class_5321<class_1887> field_9103 = of("power", 5);
    public static final class_5321<class_1887> field_9101 = of("mending", 1);

    private static class_5321<class_1887> of(String id, int maxLevel) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.of(id));
        class_2378.method_39197(REGISTRY, key, new class_1887(maxLevel));
        return key;
    }
}
