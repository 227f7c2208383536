// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.SkeletonEntityRenderer (intermediary class_946).
package net.minecraft;

public class class_946<T extends class_1547> extends class_909<T, class_606<T>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/skeleton/skeleton.png");

    public class_946(class_5617.class_5618 ctx) {
        super(ctx, new class_606<>(ctx.method_32167(class_5602.SKELETON)), 0.5F);
        method_4046(new class_970<>(this, new class_606<>(ctx.method_32167(class_5602.SKELETON_INNER_ARMOR)),
                new class_606<>(ctx.method_32167(class_5602.SKELETON_OUTER_ARMOR)), ctx.method_48481()));
    }

    /**
     * Final here, unlike the game's overridable getTexture, so subclasses pick a texture by
     * overriding method_4119.
     */
    @Override
    public final class_2960 method_3931(T entity) { return method_4119(entity); }

    /** getTexture for skeletons. */
    public class_2960 method_4119(T entity) { return TEXTURE; }
}
