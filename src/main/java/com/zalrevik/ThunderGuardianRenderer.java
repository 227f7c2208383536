/*
 * Renders the guardian with its custom model, an armor layer and a sword layer, from one fixed
 * texture. It is drawn 1.18 times as wide and deep and 0.95 times as tall, on top of the parent's
 * scaling.
 */
package com.zalrevik;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;

public class ThunderGuardianRenderer extends class_909<ThunderGuardianEntity, ThunderGuardianModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("thunder_axe", "textures/entity/thunder_guardian.png");

    public ThunderGuardianRenderer(class_5617.class_5618 ctx) {
        // 0.5f is the shadow radius passed to the parent renderer.
        super(ctx, new ThunderGuardianModel(ctx.method_32167(class_5602.field_27638)), 0.5f);
        this.method_4046(new class_970<>(this,
                new class_572<>(ctx.method_32167(class_5602.field_27642)),
                new class_572<>(ctx.method_32167(class_5602.field_27643)),
                ctx.method_48481()));
        // The sword layer receives this renderer so it can work with the guardian model.
        this.method_4046(new ThunderGuardianSwordLayer(this));
    }

    @Override
    public class_2960 method_3931(ThunderGuardianEntity e) { return TEXTURE; }

    @Override
    protected void method_4042(ThunderGuardianEntity e, class_4587 poseStack, float partialTicks) {
        super.method_4042(e, poseStack, partialTicks);
        // Called after super, so these factors multiply whatever scale the parent already applied.
        poseStack.method_22905(1.18f, 0.95f, 1.18f);
    }
}
