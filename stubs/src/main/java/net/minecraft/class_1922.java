// Stand-in for Minecraft 1.21.1's net.minecraft.world.BlockView (intermediary class_1922).
package net.minecraft;

/**
 * Walks a ray block by block and returns the first block-shape hit, or a miss at the end point;
 * unlike Minecraft, fluids are never hit, and a ray whose start equals its end still tests its
 * starting block rather than missing at once.
 */
public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    /** Steps block by block along the ray and hits the first block shape on it; MISS at the end point. */
    default class_3965 method_17742(class_3959 ctx) {
        class_243 from = ctx.start, to = ctx.end;
        class_243 d = to.method_1020(from);
        int x = class_3532.method_15357(from.field_1352), y = class_3532.method_15357(from.field_1351), z = class_3532.method_15357(from.field_1350);
        int ex = class_3532.method_15357(to.field_1352), ey = class_3532.method_15357(to.field_1351), ez = class_3532.method_15357(to.field_1350);
        int sx = (int) Math.signum(d.field_1352), sy = (int) Math.signum(d.field_1351), sz = (int) Math.signum(d.field_1350);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / d.field_1352, tdy = sy == 0 ? Double.MAX_VALUE : sy / d.field_1351,
                tdz = sz == 0 ? Double.MAX_VALUE : sz / d.field_1350;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - frac(from.field_1352) : frac(from.field_1352));
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - frac(from.field_1351) : frac(from.field_1351));
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - frac(from.field_1350) : frac(from.field_1350));
        class_2350 back = facingOf(-d.field_1352, -d.field_1351, -d.field_1350);
        for (int guard = 0; guard < 100000; guard++) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = method_8320(pos);
            if (!state.method_26215()) {
                class_265 shape = ctx.getBlockShape(state, this, pos);
                if (shape.boxes.stream().anyMatch(b -> b.offset(pos).contains(from.field_1352, from.field_1351, from.field_1350))) {
                    return new class_3965(from, back, pos, true);
                }
                class_3965 hit = shape.raycast(from, to, pos);
                if (hit != null) return hit;
            }
            if (x == ex && y == ey && z == ez) break;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx < ty && tx < tz) { x += sx; tx += tdx; }
            else if (ty < tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        return class_3965.createMissed(to, back, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }

    /** The direction closest to the vector. */
    static class_2350 facingOf(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? class_2350.field_11034 : class_2350.field_11039;
        if (ay >= az) return y > 0 ? class_2350.field_11036 : class_2350.field_11033;
        return z > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    private static double frac(double v) { return v - Math.floor(v); }
}
