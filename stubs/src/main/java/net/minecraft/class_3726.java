// Stand-in for Minecraft 1.21.1's net.minecraft.block.ShapeContext (intermediary class_3726).
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {};

    static class_3726 absent() { return ABSENT; }
}
