// Stand-in for Minecraft 1.21.1's net.minecraft.block.MapColor (intermediary class_3620).
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_15984 = new class_3620(); // BLUE
    public static final class_3620 field_16005 = new class_3620(); // IRON_GRAY
    public static final class_3620 field_16014 = new class_3620(); // PURPLE
}
