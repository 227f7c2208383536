// Stand-in for Minecraft 1.21.1's net.minecraft.util.Formatting (intermediary class_124): the text colours.
package net.minecraft;

public enum class_124 {
    field_1058("dark_blue"), field_1079("dark_red"), field_1064("dark_purple"), field_1065("gold"), field_1063("dark_gray");

    private final String name;

    class_124(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
