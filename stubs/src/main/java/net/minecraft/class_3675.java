// Stand-in for Minecraft 1.21.1's net.minecraft.client.util.InputUtil (intermediary class_3675).
package net.minecraft;

public class class_3675 {
    /** InputUtil$Type: how a key code is read (KEYSYM = GLFW key codes). */
    public enum class_307 { field_1668 }
}
