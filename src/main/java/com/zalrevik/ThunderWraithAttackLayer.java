/*
 * Draws a tinted second pass of the wraith model whose colour and opacity follow the entity's
 * attack intensity. method_4199 reads that value from ThunderWraithEntity, skips drawing when it
 * is near zero, packs an ARGB colour from it, and renders the parent's model with TEXTURE through
 * the buffer from class_1921.method_23026.
 */
package com.zalrevik;

import net.minecraft.class_1634;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

public class ThunderWraithAttackLayer extends class_3887<class_1634, ThunderWraithModel> {
   private static final class_2960 TEXTURE = class_2960.method_60655("thunder_axe", "textures/entity/thunder_wraith_attack.png");

   public ThunderWraithAttackLayer(class_3883<class_1634, ThunderWraithModel> parent) {
      super(parent);
   }

   public void method_4199(class_4587 pose, class_4597 buf, int light, class_1634 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float yRot, float xRot) {
      if (!(entity instanceof ThunderWraithEntity wraith)) return;
      float intensity = wraith.getAttackIntensity();
      // Below 0.02 nothing is drawn, since alpha there would be at most round(255 × 0.02) = 5.
      if (intensity <= 0.02f) return;
      // Pale yellow at low intensity, shifting toward opaque red as intensity rises
      int red = 255;
      // Green reaches 0 once intensity passes 1 / 1.4 ≈ 0.71, and blue once it passes 0.4. At 0.3:
      // green = round(255 × 0.58) = 148, blue = round(255 × 0.15) = 38, alpha = round(76.5) = 77.
      int green = Math.round((255f * Math.max(0f, 1f - intensity * 1.4f)));
      int blue = Math.round((255f * Math.max(0f, 0.6f - intensity * 1.5f)));
      int alpha = Math.round(255f * intensity);
      // The entity clamps intensity to 0..1, so each channel stays within 0..255 and fits its own
      // byte.
      int color = (alpha << 24) | (red << 16) | (green << 8) | blue;

      class_4588 vertexConsumer = buf.getBuffer(class_1921.method_23026(TEXTURE));
      // Passes a constant in place of the incoming light argument.
      this.method_17165().method_2828(pose, vertexConsumer, 15728640, class_4608.field_21444, color);
   }
}
