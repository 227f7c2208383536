// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.Cracks (intermediary class_9273).
package net.minecraft;

public record class_9273(float lowThreshold, float mediumThreshold, float highThreshold) {
    /** Cracks$CrackLevel. */
    public enum class_4621 { field_21081 /* NONE */, field_21082 /* LOW */, field_21083 /* MEDIUM */, field_21084 /* HIGH */ }

    public static final class_9273 field_49210 = new class_9273(0.75f, 0.5f, 0.25f);

    public class_4621 method_57282(float health) {
        if (health < highThreshold) return class_4621.field_21084;
        if (health < mediumThreshold) return class_4621.field_21083;
        if (health < lowThreshold) return class_4621.field_21082;
        return class_4621.field_21081;
    }
}
