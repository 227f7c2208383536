// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Direction (intermediary class_2350).
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    field_11033("down", 0, -1, 0, -1), field_11036("up", 0, 1, 0, -1),
    field_11043("north", 0, 0, -1, 2), field_11035("south", 0, 0, 1, 0),
    field_11039("west", -1, 0, 0, 1), field_11034("east", 1, 0, 0, 3);

    private final String name;
    private final int dx, dy, dz, horizontal;

    class_2350(String name, int dx, int dy, int dz, int horizontal) {
        this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; this.horizontal = horizontal;
    }

    public int getOffsetX() { return dx; }
    public int getOffsetY() { return dy; }
    public int getOffsetZ() { return dz; }
    public String asString() { return name; }
    public boolean isHorizontal() { return horizontal >= 0; }

    public static class_2350 method_10139(int i) {
        return switch (Math.floorMod(i, 4)) { case 0 -> field_11035; case 1 -> field_11039; case 2 -> field_11043; default -> field_11034; };
    }
    public static class_2350 byName(String s) {
        for (class_2350 d : values()) if (d.name.equals(s)) return d;
        return null;
    }

    public float method_10144() { return (horizontal & 3) * 90.0F; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036; case field_11036 -> field_11033; case field_11043 -> field_11035;
            case field_11035 -> field_11043; case field_11039 -> field_11034; case field_11034 -> field_11039;
        };
    }

    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039; case field_11039 -> field_11035; case field_11035 -> field_11034;
            case field_11034 -> field_11043; default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    @Override public String toString() { return name; }

    // Stand-in for Direction$Type (intermediary class_2353).
    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal type exists here; the game's Direction.Type also has a vertical one.
         */
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039));

        private final List<class_2350> dirs;
        class_2353(List<class_2350> dirs) { this.dirs = dirs; }
        @Override public Iterator<class_2350> iterator() { return dirs.iterator(); }
    }
}
