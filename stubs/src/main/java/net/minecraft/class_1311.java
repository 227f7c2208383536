// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnGroup (intermediary class_1311).
package net.minecraft;

public enum class_1311 { field_6302 /* MONSTER */, field_17715 /* MISC */ }
