// Stand-in for Minecraft 1.21.1's net.minecraft.world.Difficulty (intermediary class_1267).
package net.minecraft;

/**
 * Keeps only names, not the game's numeric ids.
 */
public enum class_1267 {
    field_5801("peaceful"), field_5805("easy"), field_5802("normal"), field_5807("hard");

    private final String name;

    class_1267(String name) { this.name = name; }

    public static class_1267 byName(String name) {
        for (class_1267 d : values()) if (d.name.equalsIgnoreCase(name)) return d;
        return null;
    }

    @Override public String toString() { return name; }
}
