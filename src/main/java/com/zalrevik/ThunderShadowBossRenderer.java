/*
 * Draws ThunderShadowBossEntity with a class_572 model built from a model layer and a 0.6 shadow
 * radius. One texture serves every entity state, and the render type comes from
 * class_1921.method_23580 on that texture. An extra class_989 feature layer is added, and a scale
 * of 1.5×1.7×1.5 is applied after the parent's scale step.
 */
package com.zalrevik;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_989;

public class ThunderShadowBossRenderer extends class_909<ThunderShadowBossEntity, class_572<ThunderShadowBossEntity>> {
    /**
     * The same path is returned for every entity and is also passed to the render type in
     * method_24302.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("thunder_axe", "textures/entity/thunder_shadow_boss.png");

    public ThunderShadowBossRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.6f);
        this.method_4046(new class_989<ThunderShadowBossEntity, class_572<ThunderShadowBossEntity>>(
            this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(ThunderShadowBossEntity entity) {
        return TEXTURE;
    }

    @Override
    protected class_1921 method_24302(
            ThunderShadowBossEntity entity, boolean visible, boolean isVisibleToPlayer, boolean glowing) {
        return class_1921.method_23580(method_3931(entity));
    }

    @Override
    protected void method_4042(ThunderShadowBossEntity entity, class_4587 poseStack, float partialTick) {
        super.method_4042(entity, poseStack, partialTick);
        // Applied after super, so it multiplies whatever scale the parent set; Y grows by 1.7
        // against 1.5 on X and Z.
        poseStack.method_22905(1.5f, 1.7f, 1.5f); // 巨大ボス
    }

}
