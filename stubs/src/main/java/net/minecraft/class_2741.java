// Stand-in for Minecraft 1.21.1's net.minecraft.state.property.Properties (intermediary class_2741).
package net.minecraft;

public final class class_2741 {
    public static final class_2746 field_12537 = class_2746.method_11825("open"); // OPEN
    public static final class_2753 HORIZONTAL_FACING = class_2753.of("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    /**
     * These properties hold plain strings here, while the game's slab type, block half and stair
     * shape properties hold enum constants.
     */
    public static final class_2769<String> SLAB_TYPE = class_2769.of("type", "bottom", "top", "double");
    public static final class_2769<String> BLOCK_HALF = class_2769.of("half", "bottom", "top");
    public static final class_2769<String> STAIR_SHAPE = class_2769.of("shape", "straight", "inner_left", "inner_right", "outer_left", "outer_right");
    public static final class_2769<String> DOUBLE_BLOCK_HALF = class_2769.of("half", "lower", "upper");
    public static final class_2769<Integer> AGE_7 = class_2769.of("age", 0, 1, 2, 3, 4, 5, 6, 7);
    public static final class_2746 NORTH = class_2746.method_11825("north");
    public static final class_2746 EAST = class_2746.method_11825("east");
    public static final class_2746 SOUTH = class_2746.method_11825("south");
    public static final class_2746 WEST = class_2746.method_11825("west");
}
