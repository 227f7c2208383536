// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.ChestBlockEntity (intermediary class_2595): 27 slots.
package net.minecraft;

import java.util.Arrays;

public class class_2595 extends class_2586 implements class_1263 {
    private final class_1799[] slots = new class_1799[27];

    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state);
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override public int method_5439() { return slots.length; }
    @Override public class_1799 method_5438(int slot) { return slots[slot]; }
    /**
     * Stores the stack as given; the game's chest also caps its count to the slot limit.
     */
    @Override public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
}
