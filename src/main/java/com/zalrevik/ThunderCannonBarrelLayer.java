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
import net.minecraft.class_630;

/**
 * Renders the cannon barrel attached to the left arm of the Thunder Cannoneer
 * while the cannon is active. Scales from 0 to full size as the cannon state goes from 0 to 20.
 */
public class ThunderCannonBarrelLayer extends class_3887<ThunderHeavyInfantryEntity, ThunderCannoneerModel> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("thunder_axe", "textures/entity/thunder_heavy_infantry.png");

    private final class_630 barrel;
    private final class_630 muzzle;

    public ThunderCannonBarrelLayer(class_3883<ThunderHeavyInfantryEntity, ThunderCannoneerModel> parent) {
        super(parent);
        // Build barrel mesh
        class_5609 mesh = new class_5609();
        // Barrel: 10x22x10 tube
        mesh.method_32111().method_32117("barrel",
                class_5606.method_32108().method_32101(60, 90).method_32097(-5, 0, -5, 10, 22, 10),
                class_5603.field_27701);
        // Muzzle ring at the tip
        mesh.method_32111().method_32117("muzzle",
                class_5606.method_32108().method_32101(60, 90).method_32097(-6, 22, -6, 12, 6, 12),
                class_5603.field_27701);
        // The 128 by 128 size is what the UV origin (60, 90) is laid out against, and both parts
        // share that origin. The muzzle starts at y 22, where the barrel ends, and is one unit
        // wider on each side.
        class_630 root = class_5607.method_32110(mesh, 128, 128).method_32109();
        this.barrel = root.method_32086("barrel");
        this.muzzle = root.method_32086("muzzle");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buf, int light,
                             ThunderHeavyInfantryEntity entity,
                             float lf, float ls, float pt,
                             float age, float yaw, float pitch) {
        int state = entity.getCannonState();
        // Any positive state draws the barrel. ThunderCannonGoal sets 0 when idle or finished, and
        // the barrel disappears then.
        if (state <= 0) return;
        // Get the arm model part to attach to
        class_630 arm = this.method_17165().method_32008().method_32086("left_arm");
        // This is paired with method_22909 at the end, so the arm transform and the scale stay
        // inside this layer. The early return comes before it, so nothing is left unbalanced.
        pose.method_22903();
        // Apply the arm's transform, then offset toward the hand
        arm.method_22703(pose);
        pose.method_46416(0.6875F, 1.71875F, 0.0F);  // (2.75/4, 6.875/4, 0)
        // Scale up: 0 at state 0, full size at state 20
        float scale = state / (float) ThunderHeavyInfantryEntity.CANNON_STATE_MAX;
        // The scale is applied after the translation, so the barrel grows from the hand point
        // rather than from the arm pivot. State 10 gives half size. The goal never sets more than
        // 20.
        pose.method_22905(scale, scale, scale);
        // Render barrel
        class_4588 vc = buf.getBuffer(class_1921.method_23578(TEXTURE));
        barrel.method_22698(pose, vc, light, class_4608.field_21444);
        muzzle.method_22698(pose, vc, light, class_4608.field_21444);
        pose.method_22909();
    }
}
