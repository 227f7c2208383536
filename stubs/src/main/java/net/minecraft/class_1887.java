// Stand-in for Minecraft 1.21.1's net.minecraft.enchantment.Enchantment (intermediary class_1887).
package net.minecraft;

public final class class_1887 {
    public class_1887(int maxLevel) {}
}
