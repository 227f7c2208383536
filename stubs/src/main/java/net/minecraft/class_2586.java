// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.BlockEntity (intermediary class_2586).
package net.minecraft;

public class class_2586 {
    protected final class_2338 pos;
    protected class_2680 cachedState;
    protected class_1937 world;

    public class_2586(class_2338 pos, class_2680 state) { this.pos = pos.method_10062(); this.cachedState = state; }

    public void setWorld(class_1937 world) { this.world = world; }
}
