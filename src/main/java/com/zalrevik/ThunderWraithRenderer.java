/*
 * Renders ThunderWraithModel, built from the class_5602.field_27577 model layer, with one fixed
 * texture and a translucent render type for every entity. It stacks ThunderWraithAttackLayer on
 * top to draw the intensity glow.
 */
package com.zalrevik;

import net.minecraft.class_1634;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_909;

public class ThunderWraithRenderer extends class_909<class_1634, ThunderWraithModel> {
   private static final class_2960 TEXTURE = class_2960.method_60655("thunder_axe", "textures/entity/thunder_wraith.png");

   public ThunderWraithRenderer(class_5617.class_5618 ctx) {
      super(ctx, new ThunderWraithModel(ctx.method_32167(class_5602.field_27577)), 0.3f);
      // Passing this renderer as the parent lets the layer reach the same model through
      // method_17165.
      this.method_4046(new ThunderWraithAttackLayer(this));
   }

   public class_2960 method_3931(class_1634 entity) {
      return TEXTURE;
   }

   // Always translucent
   protected class_1921 method_24302(class_1634 entity, boolean visible, boolean isVisibleToPlayer, boolean glowing) {
      return class_1921.method_23580(this.method_3931(entity));
   }
}
