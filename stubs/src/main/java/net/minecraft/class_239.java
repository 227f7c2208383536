// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.HitResult (intermediary class_239).
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }

    public abstract class_240 method_17783();
    public class_243 method_17784() { return pos; }

    // Stand-in for HitResult$Type (intermediary class_240).
    public enum class_240 { field_1333, field_1332, field_1331 } // MISS, BLOCK, ENTITY
}
