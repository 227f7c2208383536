// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.EntityHitResult (intermediary class_3966), the stand-in's projectile hits.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }

    @Override public class_240 method_17783() { return class_240.field_1331; }
    @Override public String toString() { return "entity " + entity + " at " + pos; }
}
