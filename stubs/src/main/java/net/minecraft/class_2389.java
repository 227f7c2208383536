// Stand-in for Minecraft 1.21.1's net.minecraft.block.PaneBlock (intermediary class_2389): connects to solid blocks and panes.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2389 extends class_2248 {
    public static final MapCodec<class_2389> CODEC = method_54094(class_2389::new);
    public static final class_2746 NORTH = class_2741.NORTH, EAST = class_2741.EAST, SOUTH = class_2741.SOUTH, WEST = class_2741.WEST;

    public class_2389(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(NORTH, false).method_11657(EAST, false)
                .method_11657(SOUTH, false).method_11657(WEST, false));
    }

    @Override protected MapCodec<? extends class_2389> method_53969() { return CODEC; }
    /**
     * Registers only the four side properties; the game's pane also has a waterlogged property.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(NORTH, EAST, SOUTH, WEST); }

    public static class_2746 propertyOf(class_2350 d) {
        return switch (d) { case field_11043 -> NORTH; case field_11034 -> EAST; case field_11035 -> SOUTH; default -> WEST; };
    }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        class_265 shape = method_9541(7, 0, 7, 9, 16, 9);
        if (state.method_11654(NORTH)) shape = class_259.method_1084(shape, method_9541(7, 0, 0, 9, 16, 7));
        if (state.method_11654(SOUTH)) shape = class_259.method_1084(shape, method_9541(7, 0, 9, 9, 16, 16));
        if (state.method_11654(WEST)) shape = class_259.method_1084(shape, method_9541(0, 0, 7, 7, 16, 9));
        if (state.method_11654(EAST)) shape = class_259.method_1084(shape, method_9541(9, 0, 7, 16, 16, 9));
        return shape;
    }

    /**
     * Joins any pane and any neighbour that reports itself solid as a whole; the game's pane
     * checks whether the neighbour's facing side is a full square and also joins walls.
     */
    private static boolean connectsTo(class_2680 neighbor) { return neighbor.method_26204() instanceof class_2389 || neighbor.method_51367(); }

    @Override public class_2680 method_9605(class_1750 ctx) {
        class_2680 state = method_9564();
        for (class_2350 d : class_2350.class_2353.field_11062)
            state = state.method_11657(propertyOf(d), connectsTo(ctx.method_8045().method_8320(ctx.method_8037().method_10093(d))));
        return state;
    }

    @Override protected class_2680 getStateForNeighborUpdate(class_2680 state, class_2350 dir, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return dir.isHorizontal() ? state.method_11657(propertyOf(dir), connectsTo(neighborState)) : state;
    }
}
