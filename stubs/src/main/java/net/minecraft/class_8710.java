// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.CustomPayload (intermediary class_8710).
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The payload type's id. */
    record class_9154<T extends class_8710>(class_2960 id) {
        @Override public String toString() { return id.toString(); }
    }
}
