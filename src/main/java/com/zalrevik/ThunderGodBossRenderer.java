/*
 * Renders the thunder god boss as a humanoid model. The constructor attaches an armor layer, a
 * held-item layer and the drum layer. Everything is drawn from one fixed texture, and the parent's
 * scaling is widened and heightened further.
 */
package com.zalrevik;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.minecraft.class_989;

public class ThunderGodBossRenderer extends class_909<ThunderGodBossEntity, class_572<ThunderGodBossEntity>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("thunder_axe", "textures/entity/thunder_god_boss.png");

    public ThunderGodBossRenderer(class_5617.class_5618 ctx) {
        // The 0.6F argument is the shadow radius handed to the parent renderer.
        super(ctx,
                new class_572<>(ctx.method_32167(class_5602.field_27577)),
                0.6F);
        this.method_4046(new class_970<>(this,
                new class_572<>(ctx.method_32167(class_5602.field_27579)),
                new class_572<>(ctx.method_32167(class_5602.field_27580)),
                ctx.method_48481()));
        this.method_4046(new class_989<>(this, ctx.method_43338()));
        // The drum layer gets this renderer so it can read the current model's body pose each
        // frame.
        this.method_4046(new ThunderGodDrumsLayer(this));
    }

    @Override
    public class_2960 method_3931(ThunderGodBossEntity e) {
        return TEXTURE;
    }

    @Override
    protected class_1921 method_24302(ThunderGodBossEntity entity, boolean bodyVisible, boolean translucent, boolean outline) {
        // All three flags are ignored, so the entity always gets a layer built from the same
        // texture, whatever its visibility or outline state.
        return class_1921.method_23580(method_3931(entity));
    }

    @Override
    protected void method_4042(ThunderGodBossEntity e, class_4587 poseStack, float partialTicks) {
        // The parent runs first, so the factors below multiply its scaling rather than replacing
        // it.
        super.method_4042(e, poseStack, partialTicks);
        // Scale 1.7 width/depth and 1.9 height
        poseStack.method_22905(1.7f, 1.9f, 1.7f);
    }
}
