// Stand-in for Minecraft 1.21.1's net.minecraft.block.StairsBlock (intermediary class_2510); straight stairs only (the shape is declared, always straight).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2510 extends class_2248 {
    public static final class_2753 FACING = class_2741.HORIZONTAL_FACING;
    public static final class_2769<String> HALF = class_2741.BLOCK_HALF;
    public static final class_2769<String> SHAPE = class_2741.STAIR_SHAPE;
    private final class_2680 baseBlockState;

    public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
        this.baseBlockState = baseBlockState;
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(HALF, "bottom"));
    }

    @Override protected MapCodec<? extends class_2510> method_53969() {
        return MapCodec.of((class_4970.class_2251 s) -> new class_2510(baseBlockState, s));
    }
    /**
     * SHAPE is registered but never changed from its default, and no waterlogged property exists.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, HALF, SHAPE); }

    /** A half slab plus the raised half on the facing side. */
    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        boolean top = state.method_11654(HALF).equals("top");
        class_265 slab = top ? method_9541(0, 8, 0, 16, 16, 16) : method_9541(0, 0, 0, 16, 8, 16);
        double y1 = top ? 0 : 8, y2 = top ? 8 : 16;
        class_265 step = switch (state.method_11654(FACING)) {
            case field_11043 -> method_9541(0, y1, 0, 16, y2, 8);
            case field_11035 -> method_9541(0, y1, 8, 16, y2, 16);
            case field_11039 -> method_9541(0, y1, 0, 8, y2, 16);
            default -> method_9541(8, y1, 0, 16, y2, 16);
        };
        // The shape ignores SHAPE, so corner stairs get the straight outline, unlike the game's
        // inner and outer corner shapes.
        return class_259.method_1084(slab, step);
    }

    @Override public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(FACING, ctx.method_8042())
                .method_11657(HALF, ctx.method_8038() == class_2350.field_11033 ? "top" : "bottom");
    }
}
