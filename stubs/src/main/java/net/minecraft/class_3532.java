// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.MathHelper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {
    public static int method_15357(double d) { return (int) Math.floor(d); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /**
     * Uses exact Math.sin; the game reads a lookup table, so results can differ slightly.
     */
    public static float method_15374(float f) { return (float) Math.sin(f); }
    public static float wrapDegrees(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
