// Stand-in for Minecraft 1.21.1's net.minecraft.entity.data.TrackedDataHandlerRegistry (intermediary class_2943).
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Float> field_13320 = () -> "float";
    public static final class_2941<Boolean> field_13323 = () -> "boolean";
    public static final class_2941<Integer> field_13327 = () -> "int";
}
