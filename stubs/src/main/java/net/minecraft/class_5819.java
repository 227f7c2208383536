// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.random.Random (intermediary class_5819): a seeded random.
package net.minecraft;

import java.util.Random;

/**
 * Wraps java.util.Random in a class, while the game's Random is an interface.
 */
public class class_5819 {
    private final Random random;

    protected class_5819(long seed) { random = new Random(seed); }

    public static class_5819 create(long seed) { return new class_5819(seed); }

    public void setSeed(long seed) { random.setSeed(seed); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public int nextBetween(int min, int max) { return min + random.nextInt(max - min + 1); }
    public long method_43055() { return random.nextLong(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
}
