// Stand-in for Minecraft 1.21.1's net.minecraft.util.shape.VoxelShape (intermediary class_265): a union of boxes in block space.
package net.minecraft;

import java.util.List;

public class class_265 {
    public final List<class_238> boxes;

    public class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    /** Enclosing box of all parts (unit cube coordinates), or null when empty. */
    public class_238 getBoundingBox() {
        if (boxes.isEmpty()) return null;
        double a = 1, b = 1, c = 1, d = 0, e = 0, f = 0;
        for (class_238 x : boxes) {
            a = Math.min(a, x.minX); b = Math.min(b, x.minY); c = Math.min(c, x.minZ);
            d = Math.max(d, x.maxX); e = Math.max(e, x.maxY); f = Math.max(f, x.maxZ);
        }
        return new class_238(a, b, c, d, e, f);
    }

    /** Ray against this shape placed at pos; the nearest part hit, or null. */
    public class_3965 raycast(class_243 from, class_243 to, class_2338 pos) {
        double best = 2; int face = -1;
        for (class_238 b : boxes) {
            double[] h = b.offset(pos).raycastT(from, to);
            if (h != null && h[0] < best) { best = h[0]; face = (int) h[1]; }
        }
        if (face < 0) return null;
        class_243 at = from.method_1019(to.method_1020(from).method_1021(best));
        return new class_3965(at, class_2350.values()[face], pos, false);
    }
}
