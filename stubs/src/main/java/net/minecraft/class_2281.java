// Stand-in for Minecraft 1.21.1's net.minecraft.block.ChestBlock (intermediary class_2281): a single chest with 27 slots.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2281 extends class_2248 {
    public static final MapCodec<class_2281> CODEC = method_54094(class_2281::new);
    public static final class_2753 field_10768 = class_2741.HORIZONTAL_FACING; // FACING
    private static final class_265 SHAPE = method_9541(1, 0, 1, 15, 14, 15);

    public class_2281(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10768, class_2350.field_11043));
    }

    @Override protected MapCodec<? extends class_2281> method_53969() { return CODEC; }
    /**
     * Only facing is added; the game's chest also has type and waterlogged, so no double chests
     * form.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10768); }
    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) { return SHAPE; }

    @Override public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(field_10768, ctx.method_8042().method_10153());
    }

    @Override public class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }
}
