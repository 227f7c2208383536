// Stand-in for Minecraft 1.21.1's net.minecraft.world.Difficulty (intermediary class_1267).
package net.minecraft;

public enum class_1267 {
    field_5801(0, "peaceful"), field_5805(1, "easy"), field_5802(2, "normal"), field_5807(3, "hard");

    private final int id;
    private final String name;

    class_1267(int id, String name) { this.id = id; this.name = name; }

    public int getId() { return id; }
    public String getName() { return name; }

    public static class_1267 byName(String name) {
        for (class_1267 d : values()) if (d.name.equalsIgnoreCase(name)) return d;
        return null;
    }

    @Override public String toString() { return name; }
}
