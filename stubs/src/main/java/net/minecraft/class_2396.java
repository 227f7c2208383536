// Stand-in for Minecraft 1.21.1's net.minecraft.particle.ParticleType (intermediary class_2396).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    protected class_2396() {}

    /** The registered id, e.g. "minecraft:electric_spark". */
    public String idString() { return String.valueOf(class_7923.field_41180.getId(this)); }

    @Override public String toString() { return idString(); }
}
