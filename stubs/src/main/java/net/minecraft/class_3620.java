// Stand-in for Minecraft 1.21.1's net.minecraft.block.MapColor (intermediary class_3620).
package net.minecraft;

public class class_3620 {
    public static final class_3620 CLEAR = new class_3620(0, 0), STONE_GRAY = new class_3620(11, 0x707070),
            DIRT_BROWN = new class_3620(10, 0x976D4D), OAK_TAN = new class_3620(13, 0x8F7748);
    public static final class_3620 field_15984 = new class_3620(25, 0x334CB2); // BLUE
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7); // IRON_GRAY
    public static final class_3620 field_16014 = new class_3620(24, 0x7F3FB2); // PURPLE

    public final int id, color;

    public class_3620(int id, int color) { this.id = id; this.color = color; }
}
