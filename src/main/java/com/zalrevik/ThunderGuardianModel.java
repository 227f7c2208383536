/*
 * Poses the guardian's arms after the parent's animation runs. Both arms go high while the entity
 * reports charging; otherwise the right arm takes a fixed sword pose.
 */
package com.zalrevik;

import net.minecraft.class_623;
import net.minecraft.class_630;

public class ThunderGuardianModel extends class_623<ThunderGuardianEntity> {
    public ThunderGuardianModel(class_630 root) {
        super(root);
    }

    @Override
    public void method_17791(ThunderGuardianEntity e, float lSwing, float lSwingAmt,
                          float age, float yRot, float xRot) {
        super.method_17791(e, lSwing, lSwingAmt, age, yRot, xRot);
        // This runs after super, so these angles replace the parent's for this frame. -2.4 rad is
        // about -137.5°, and the arms splay by ±0.25 rad in opposite directions.
        if (e.isCharging()) {
            // Raise both arms high to telegraph the charge
            this.field_3401.field_3654 = -2.4f;
            this.field_3401.field_3675 = 0f;
            this.field_3401.field_3674 = 0.25f;
            this.field_27433.field_3654 = -2.4f;
            this.field_27433.field_3675 = 0f;
            this.field_27433.field_3674 = -0.25f;
        } else {
            // Resting sword pose
            this.field_3401.field_3654 = (float) Math.toRadians(-175);
            // Only the right arm is set in this branch; the left keeps the parent's pose. -175° is
            // about -3.05 rad.
            this.field_3401.field_3675 = 0f;
            this.field_3401.field_3674 = (float) Math.toRadians(-3);
        }
    }
}
