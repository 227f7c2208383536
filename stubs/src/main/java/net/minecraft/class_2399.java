// Stand-in for Minecraft 1.21.1's net.minecraft.block.LadderBlock (intermediary class_2399).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2399 extends class_2248 {
    public static final MapCodec<class_2399> CODEC = method_54094(class_2399::new);
    public static final class_2753 field_11253 = class_2741.HORIZONTAL_FACING; // FACING

    public class_2399(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11253, class_2350.field_11043));
    }

    @Override protected MapCodec<? extends class_2399> method_53969() { return CODEC; }
    /**
     * Only the facing property is registered; the game's ladder is also waterloggable.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11253); }

    /** A 3-pixel plate against the wall the ladder faces away from. */
    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return switch (state.method_11654(field_11253)) {
            case field_11043 -> method_9541(0, 0, 13, 16, 16, 16);
            case field_11035 -> method_9541(0, 0, 0, 16, 16, 3);
            case field_11039 -> method_9541(13, 0, 0, 16, 16, 16);
            default -> method_9541(0, 0, 0, 3, 16, 16);
        };
    }

    @Override public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        // Takes the clicked side, or the opposite of the player's facing, without checking for a
        // supporting wall; the game's ladder rejects placement when no adjacent side can hold it.
        return method_9564().method_11657(field_11253, side.isHorizontal() ? side : ctx.method_8042().method_10153());
    }
}
