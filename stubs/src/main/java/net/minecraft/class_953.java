// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.FlyingItemEntityRenderer (intermediary class_953).
package net.minecraft;

public class class_953<T extends class_3857> extends class_897<T> {
    private static final class_2960 ATLAS = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    public class_953(class_5617.class_5618 ctx) {
        super(ctx);
        field_4673 = 0.15F;
    }

    @Override
    public class_2960 method_3931(T entity) { return ATLAS; }

    /** Draws the entity's item stack, facing the camera. */
    @Override
    public void render(T entity, float yaw, float tickDelta, class_4587 m, class_4597 provider, int light) {
        // Unlike the game, no camera-facing rotation, scaling or super.render call happens here.
        m.method_22903();
        provider.getBuffer(class_1921.ITEM).item(entity.getStack(), m.peek(), light, class_4608.field_21444);
        m.method_22909();
    }
}
