package com.zalrevik;

import net.minecraft.class_574;
import net.minecraft.class_630;

/**
 * Heavy infantry model built on the vanilla iron golem model. The left arm
 * animates into an aim pose driven by the
 * {@link ThunderHeavyInfantryEntity#getCannonState} synced field; a state of
 * 20 reads as "arm fully raised."
 */
public class ThunderCannoneerModel
        extends class_574<ThunderHeavyInfantryEntity> {

    public ThunderCannoneerModel(class_630 root) {
        super(root);
    }

    @Override
    public void method_17097(ThunderHeavyInfantryEntity e,
                          float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        super.method_17097(e, limbSwing, limbSwingAmount,
            ageInTicks, netHeadYaw, headPitch);
        int state = e.getCannonState();
        // At zero or below, the parent's pose is left untouched.
        if (state <= 0) return;
        try {
            class_630 leftArm = method_32008().method_32086("left_arm");
            // Rotate the arm around X; ramp 0 at charge start
            // → -π/2 (horizontal aim) at state 20.
            float t = state / (float) ThunderHeavyInfantryEntity.CANNON_STATE_MAX;
            leftArm.field_3654 = -1.5708f * t;
            // Zeroing the other axes overrides any swing the parent set on them.
            leftArm.field_3675 = 0f;
            leftArm.field_3674 = 0f;
        } catch (Exception ignored) {
            // No "left_arm" part — silently skip the pose adjust.
        }
    }
}
