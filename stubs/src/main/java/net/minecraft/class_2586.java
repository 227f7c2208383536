// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.BlockEntity (intermediary class_2586).
package net.minecraft;

public class class_2586 {
    public class_2586(class_2338 pos, class_2680 state) {}
}
