// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.EntityAttributeInstance (intermediary class_1324).
package net.minecraft;

public class class_1324 {
    public final class_6880<class_1320> attribute;
    private double baseValue;
    private final Runnable onChange;

    public class_1324(class_6880<class_1320> attribute, double baseValue, Runnable onChange) {
        this.attribute = attribute; this.baseValue = baseValue; this.onChange = onChange;
    }

    public void method_6192(double value) {
        if (value == baseValue) return;
        baseValue = value;
        onChange.run();
    }

    public double getBaseValue() { return baseValue; }
    /**
     * Modifiers are ignored here; the game applies them before clamping.
     */
    public double getValue() { return attribute.comp_349().clamp(baseValue); }
}
