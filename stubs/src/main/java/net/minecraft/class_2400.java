// Stand-in for Minecraft 1.21.1's net.minecraft.particle.SimpleParticleType (intermediary class_2400).
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400() {}

    @Override public class_2400 getType() { return this; }
}
