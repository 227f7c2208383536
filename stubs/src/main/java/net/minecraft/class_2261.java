// Stand-in for Minecraft 1.21.1's net.minecraft.block.PlantBlock (intermediary class_2261): no collision, small outline.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2261 extends class_2248 {
    public static final MapCodec<class_2261> CODEC = method_54094(class_2261::new);
    private static final class_265 SHAPE = method_9541(2, 0, 2, 14, 13, 14);

    /**
     * Forces no collision, which the game's plant constructor does not.
     */
    public class_2261(class_4970.class_2251 settings) { super(settings.noCollision()); }

    @Override protected MapCodec<? extends class_2261> method_53969() { return CODEC; }
    @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) { return SHAPE; }
}
