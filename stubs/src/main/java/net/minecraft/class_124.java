// Stand-in for Minecraft 1.21.1's net.minecraft.util.Formatting (intermediary class_124): the text colours.
package net.minecraft;

public enum class_124 {
    field_1074("black"), field_1058("dark_blue"), field_1077("dark_green"), field_1062("dark_aqua"),
    field_1079("dark_red"), field_1064("dark_purple"), field_1065("gold"), field_1080("gray"),
    field_1063("dark_gray"), field_1078("blue"), field_1060("green"), field_1075("aqua"),
    field_1061("red"), field_1076("light_purple"), field_1054("yellow"), field_1068("white");

    private final String name;

    class_124(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
