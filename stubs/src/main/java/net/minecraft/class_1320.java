// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.EntityAttribute (intermediary class_1320).
package net.minecraft;

public class class_1320 {
    public final String id;
    public final double fallback, min, max;

    public class_1320(String id, double fallback, double min, double max) {
        this.id = id; this.fallback = fallback; this.min = min; this.max = max;
    }

    /**
     * Every attribute clamps here, unlike the game, where only ClampedEntityAttribute does.
     */
    public double clamp(double v) { return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v)); }
    @Override public String toString() { return id; }
}
