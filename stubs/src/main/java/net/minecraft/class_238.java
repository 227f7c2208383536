// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Box (intermediary class_238).
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public class_238(class_2338 p) { this(p.x, p.y, p.z, p.x + 1, p.y + 1, p.z + 1); }
    public class_238(class_243 a, class_243 b) { this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350); }

    public class_238 method_1014(double d) { return expand(d, d, d); }
    public class_238 expand(double x, double y, double z) { return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public class_238 offset(double x, double y, double z) { return new class_238(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public class_238 offset(class_2338 p) { return offset(p.x, p.y, p.z); }
    /** Grows the box in the direction of the motion only. */
    public class_238 stretch(double x, double y, double z) {
        return new class_238(minX + Math.min(0, x), minY + Math.min(0, y), minZ + Math.min(0, z),
                maxX + Math.max(0, x), maxY + Math.max(0, y), maxZ + Math.max(0, z));
    }
    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
    public double getLengthX() { return maxX - minX; }
    public double getLengthY() { return maxY - minY; }
    public double getLengthZ() { return maxZ - minZ; }

    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] hit = raycastT(from, to);
        if (hit == null) return Optional.empty();
        return Optional.of(from.method_1019(to.method_1020(from).method_1021(hit[0])));
    }

    /**
     * Where the segment from..to enters this box from outside: {t in [0,1], face index} with the
     * face as a Direction ordinal (the side of the box that was hit), or null.
     */
    double[] raycastT(class_243 from, class_243 to) {
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - o[0], to.field_1351 - o[1], to.field_1350 - o[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double tEnter = Double.NEGATIVE_INFINITY, tExit = Double.POSITIVE_INFINITY;
        int face = -1;
        // Direction ordinals: down 0, up 1, north 2, south 3, west 4, east 5.
        int[][] faces = {{4, 5}, {0, 1}, {2, 3}};
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9) {
                if (o[a] < lo[a] || o[a] > hi[a]) return null;
                continue;
            }
            double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
            int f = d[a] > 0 ? faces[a][0] : faces[a][1];
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            if (t1 > tEnter) { tEnter = t1; face = f; }
            tExit = Math.min(tExit, t2);
        }
        if (face < 0 || tEnter > tExit || tEnter < 0 || tEnter > 1) return null;
        return new double[]{tEnter, face};
    }

    @Override public String toString() {
        // Prints each bound rounded to two decimals in a "box[min -> max]" form, while the game's
        // Box prints full-precision values in an "AABB[...] -> [...]" form.
        return String.format(java.util.Locale.ROOT, "box[%.2f, %.2f, %.2f -> %.2f, %.2f, %.2f]", minX, minY, minZ, maxX, maxY, maxZ);
    }
}
