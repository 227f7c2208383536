// Stand-in for Minecraft 1.21.1's net.minecraft.util.UseAction (intermediary class_1839).
package net.minecraft;

public enum class_1839 { field_8952 /* NONE */, field_8946 /* DRINK */, field_8953 /* BOW */ }
