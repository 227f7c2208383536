// Stand-in for Minecraft 1.21.1's net.minecraft.util.shape.VoxelShapes (intermediary class_259).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    public static class_265 empty() { return EMPTY; }
    public static class_265 fullCube() { return FULL; }
    /**
     * The box constructor swaps reversed bounds, whereas the game's cuboid throws when a min value
     * exceeds its max.
     */
    public static class_265 cuboid(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    public static class_265 method_1084(class_265 a, class_265 b) { return method_17786(a, b); }

    public static class_265 method_17786(class_265 first, class_265... others) {
        // Union only concatenates box lists, so overlapping parts stay separate boxes; the game
        // merges them into one voxel set.
        List<class_238> all = new ArrayList<>(first.boxes);
        for (class_265 s : others) all.addAll(s.boxes);
        return new class_265(all);
    }
}
