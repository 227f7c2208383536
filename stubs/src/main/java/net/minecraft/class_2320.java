// Stand-in for Minecraft 1.21.1's net.minecraft.block.TallPlantBlock (intermediary class_2320): a two-block plant half.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/**
 * Neither half places or removes the other here, unlike the game.
 */
public class class_2320 extends class_2261 {
    public static final MapCodec<class_2320> CODEC = method_54094(class_2320::new);
    public static final class_2769<String> HALF = class_2741.DOUBLE_BLOCK_HALF;

    public class_2320(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(HALF, "lower"));
    }

    @Override protected MapCodec<? extends class_2320> method_53969() { return CODEC; }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(HALF); }
}
