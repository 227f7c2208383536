// Stand-in for Minecraft 1.21.1's net.minecraft.entity.effect.StatusEffect (intermediary class_1291).
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {}

    /** Whether applyUpdateEffect runs this tick (duration = ticks left). Plain effects never tick. */
    public boolean method_5552(int duration, int amplifier) { return false; }

    /** One tick of the effect; false removes it. */
    public boolean method_5572(class_1309 entity, int amplifier) { return true; }
}
