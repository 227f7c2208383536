/*
 * Draws a three-part sword (blade, crossguard and pommel) on the guardian model's right arm. The
 * constructor builds the three boxes once, bakes them against a 32x32 texture and keeps the baked
 * child parts. Each render call copies the arm's current transform onto the pose stack, shifts it
 * slightly, draws all three parts into one texture buffer with no overlay, and then restores the
 * stack.
 */
package com.zalrevik;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;

/**
 * Renders a thunder sword held in the guardian's right arm.
 */
public class ThunderGuardianSwordLayer extends class_3887<ThunderGuardianEntity, ThunderGuardianModel> {

    /**
     * The texture is sampled as a 32x32 sheet (see the bake below), so the file must match
     * that size.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("thunder_axe", "textures/entity/thunder_guardian_sword.png");

    // One model: blade + hilt (crossguard + pommel)
    private final class_630 blade;
    private final class_630 guard;
    private final class_630 pommel;

    public ThunderGuardianSwordLayer(class_3883<ThunderGuardianEntity, ThunderGuardianModel> parent) {
        super(parent);

        class_5609 mesh = new class_5609();
        var p = mesh.method_32111();

        p.method_32117("blade", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-1.0F, 1.0F, -0.5F, 2.0F, 16.0F, 1.0F),
                class_5603.field_27701);

        // Guard: horizontal, perpendicular to blade, straddles Z=0
        p.method_32117("guard", class_5606.method_32108()
                .method_32101(8, 0)
                .method_32097(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 1.0F),
                class_5603.field_27701);

        // Pommel: below the guard, centered on Z=0
        p.method_32117("pommel", class_5606.method_32108()
                .method_32101(8, 4)
                .method_32097(-1.0F, -3.0F, -1.0F, 2.0F, 2.0F, 2.0F),
                class_5603.field_27701);

        // On the 32x32 sheet with the usual box layout, the blade at (0,0), 2x16x1, covers a 6x17
        // area. The guard at (8,0), 6x2x1, covers columns 8-21 of rows 0-2. The pommel at (8,4),
        // 2x2x2, covers columns 8-15 of rows 4-7, so none of them overlap.
        class_630 root = class_5607.method_32110(mesh, 32, 32).method_32109();
        this.blade   = root.method_32086("blade");
        this.guard   = root.method_32086("guard");
        this.pommel  = root.method_32086("pommel");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buf, int light,
            ThunderGuardianEntity entity,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float yRot, float xRot) {
        class_630 rightArm = this.method_17165().field_3401;
        pose.method_22903();
        // The arm's pivot and rotation are applied first, so the sword follows the arm's animation
        // for this frame.
        rightArm.method_22703(pose);

        // Offsets are in blocks, and one model pixel is 1/16 of a block: -0.0625 is one pixel and
        // 0.65625 is 10.5 pixels, both measured in the arm's rotated frame.
        pose.method_46416(-0.0625F, 0.65625F, 0.0F);
        var vc = buf.getBuffer(class_1921.method_23578(TEXTURE));

        blade.method_22698(pose, vc, light, class_4608.field_21444);
        guard.method_22698(pose, vc, light, class_4608.field_21444);
        pommel.method_22698(pose, vc, light, class_4608.field_21444);

        // Pops the entry pushed above, so neither the arm transform nor the offset reaches
        // anything drawn later.
        pose.method_22909();
    }
}
