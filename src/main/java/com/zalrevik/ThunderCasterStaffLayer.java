package com.zalrevik;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_606;
import net.minecraft.class_630;

/**
 * Attaches a small staff to the Thunder Skeleton's right arm.
 *
 * Mesh layout:
 *   - "shaft"  : 2×18×2 shaft centred on the pivot (y=-9 to y=9)
 *   - "orb"    : 4×4×4 crystal at the top of the shaft
 */
public class ThunderCasterStaffLayer
        extends class_3887<ThunderSkeletonEntity, class_606<ThunderSkeletonEntity>> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("thunder_axe", "textures/entity/thunder_caster_staff.png");

    private final class_630 shaft;
    private final class_630 orb;

    public ThunderCasterStaffLayer(
            class_3883<ThunderSkeletonEntity, class_606<ThunderSkeletonEntity>> parent) {
        super(parent);
        class_5609 mesh = new class_5609();
        class_5610 part = mesh.method_32111();
        // The shaft spans y -9 to 9. The orb spans y -13 to -9, so it meets the shaft's -9 end.
        part.method_32117("shaft",
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-1f, -9f, -1f, 2, 18, 2),
            class_5603.field_27701
        );
        part.method_32117("orb",
            class_5606.method_32108()
                .method_32101(8, 0)
                .method_32097(-2f, -13f, -2f, 4, 4, 4),
            class_5603.field_27701
        );
        // On the 32×32 texture, the shaft's UVs use 8×20 from (0,0) and the orb's use 16×8 from
        // (8,0), so they don't overlap.
        class_630 root = class_5607.method_32110(mesh, 32, 32).method_32109();
        this.shaft = root.method_32086("shaft");
        this.orb   = root.method_32086("orb");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buf, int light,
                           ThunderSkeletonEntity entity,
                           float limbSwing, float limbSwingAmount, float partialTicks,
                           float ageInTicks, float yRot, float xRot) {
        // Parent renderer's right arm has already been positioned with the arm
        // swing animation; mirror its transform so the staff follows the hand.
        class_630 rightArm = method_17165().field_3401;
        // Push and pop keep the arm transform from leaking into later layers.
        pose.method_22903();
        rightArm.method_22703(pose);
        // Move the staff down the arm to the hand and nudge it slightly
        // toward the body.
        pose.method_46416(-0.0625f, 0.65625f, 0f);
        class_4588 vc = buf.getBuffer(class_1921.method_23578(TEXTURE));
        shaft.method_22698(pose, vc, light, class_4608.field_21444);
        orb.method_22698(pose, vc, light, class_4608.field_21444);
        pose.method_22909();
    }
}
