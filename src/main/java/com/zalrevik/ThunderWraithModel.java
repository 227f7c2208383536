/*
 * Builds on class_572, hiding three of its parts at construction. Each time the superclass sets
 * the pose, it then overwrites the angles of the two parts in field_3401 and field_27433. The pose
 * depends on whether the entity has a target within 14 blocks, the same distance at which
 * ThunderWraithEntity begins raising its attack intensity.
 */
package com.zalrevik;

import net.minecraft.class_1634;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class ThunderWraithModel extends class_572<class_1634> {
   public ThunderWraithModel(class_630 root) {
      super(root);
      this.field_3392.field_3665 = false;
      this.field_3397.field_3665 = false;
      this.field_3394.field_3665 = false;
   }

   @Override
   public void method_17087(class_1634 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch) {
      super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
      boolean attacking = entity.method_5968() != null && entity.method_5739(entity.method_5968()) < 14f;
      if (attacking) {
         // For field_3447 = p between 0 and 1, swing is 0 at both ends and 1 at p = 0.5. Lift
         // peaks earlier, near p = 0.29, because 1 - (1 - p)² rises faster; at p = 0.5 lift is
         // sin(0.75π) ≈ 0.71.
         float swing = class_3532.method_15374(this.field_3447 * (float) Math.PI);
         float lift = class_3532.method_15374((1 - (1 - this.field_3447) * (1 - this.field_3447)) * (float) Math.PI);
         this.field_3401.field_3674 = 0;
         this.field_27433.field_3674 = 0;
         // Yaw is mirrored between the two parts.
         this.field_3401.field_3675 = -(0.1f - swing * 0.6f);
         this.field_27433.field_3675 = 0.1f - swing * 0.6f;
         float forward = -(float) Math.PI * 2f / 3f;
         // At p = 0.5 the pitch is -2.094 + 1.2 - 0.283 ≈ -1.18 radians.
         this.field_3401.field_3654 = forward + swing * 1.2f - lift * 0.4f;
         this.field_27433.field_3654 = forward + swing * 1.2f - lift * 0.4f;
         // Small oscillation on top of the raised-arms pose
         // Ranges 0..0.1 and is never negative. It is mirrored between the arms.
         float bob = (float) Math.cos(ageInTicks * 0.09f) * 0.05f + 0.05f;
         // field_3674 was zeroed just above, so bob does not build up across frames.
         this.field_3401.field_3674 += bob;
         this.field_27433.field_3674 -= bob;
         float sway = (float) Math.sin(ageInTicks * 0.067f) * 0.05f;
         this.field_3401.field_3654 += sway;
         this.field_27433.field_3654 -= sway;
      } else {
         // Idle pose: arms slightly raised with a gentle sway
         this.field_3401.field_3654 = (float) Math.toRadians(-15) + (float) Math.sin(ageInTicks * 0.08f) * 0.05f;
         this.field_27433.field_3654 = (float) Math.toRadians(-15) + (float) Math.cos(ageInTicks * 0.08f) * 0.05f;
         this.field_3401.field_3675 = 0;
         this.field_27433.field_3675 = 0;
         this.field_3401.field_3674 = 0.15f;
         this.field_27433.field_3674 = -0.15f;
      }
   }
}
