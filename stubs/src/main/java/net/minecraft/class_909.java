// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.BipedEntityRenderer (intermediary class_909).
package net.minecraft;

public class class_909<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    private static final class_2960 DEFAULT = class_2960.method_60655("minecraft", "textures/entity/steve.png");

    /** Bipeds get the held item layer from the start (the game also adds head and elytra layers, not modelled here). */
    public class_909(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
        method_4046(new class_989<>(this, ctx.method_43338()));
    }

    @Override
    public class_2960 method_3931(T entity) { return DEFAULT; }
}
