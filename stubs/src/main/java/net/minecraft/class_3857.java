// Stand-in for Minecraft 1.21.1's net.minecraft.entity.projectile.thrown.ThrownItemEntity (intermediary class_3857).
package net.minecraft;

public abstract class class_3857 extends class_3855 {
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) { super(type, owner, world); }

    protected abstract class_1792 method_16942();

    /** The stack shown: one of the default item. */
    public class_1799 getStack() { return new class_1799(method_16942()); }
}
