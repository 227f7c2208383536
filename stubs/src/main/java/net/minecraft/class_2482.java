// Stand-in for Minecraft 1.21.1's net.minecraft.block.SlabBlock (intermediary class_2482).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2482 extends class_2248 {
    public static final MapCodec<class_2482> CODEC = method_54094(class_2482::new);
    /**
     * Slab types are plain strings here ("bottom", "top", "double"), not the game's slab type
     * enum, and no waterlogged property exists.
     */
    public static final class_2769<String> TYPE = class_2741.SLAB_TYPE;

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(TYPE, "bottom"));
    }

    @Override protected MapCodec<? extends class_2482> method_53969() { return CODEC; }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(TYPE); }

    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return switch (state.method_11654(TYPE)) {
            case "top" -> method_9541(0, 8, 0, 16, 16, 16);
            case "double" -> class_259.fullCube();
            default -> method_9541(0, 0, 0, 16, 8, 16);
        };
    }

    /** A slab placed into the same slab becomes double; against a block's underside it sits on top. */
    @Override public class_2680 method_9605(class_1750 ctx) {
        class_2680 there = ctx.method_8045().method_8320(ctx.method_8037());
        if (there.method_27852(this)) return there.method_11657(TYPE, "double");
        // Only a click on a block's underside gives a top slab; the game also places a top slab
        // when the upper half of a side face is hit.
        return method_9564().method_11657(TYPE, ctx.method_8038() == class_2350.field_11033 ? "top" : "bottom");
    }
}
