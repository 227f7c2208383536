// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registries (intermediary class_7923); bootstrap() loads the vanilla content on the first registry lookup.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.field_41197, class_2960.of("air"));
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_7924.field_41254, class_2960.of("air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.field_41266, class_2960.of("pig"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);
    public static final class_2378<class_1741> field_48976 = new class_2378<>(class_7924.field_48975);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_7924.field_49659);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225);
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.field_41210);
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_7924.field_41251);

    /** The vanilla content classes; each registers its entries in its static initialiser. */
    private static final String[] CONTENT = {
        "class_9334", "class_2246", "class_1802", "class_3417", "class_2398", "class_1294", "class_5134",
        "class_1299", "class_1893"
    };

    private static boolean bootstrapped;

    /** Loads the vanilla content (the game's Bootstrap.initialize); registry lookups call it, later calls do nothing. */
    public static void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        for (String name : CONTENT) {
            try {
                Class.forName("net.minecraft." + name, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla content class " + name, e);
            }
        }
    }
}
