// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.model.BipedEntityModel (intermediary class_572).
package net.minecraft;

import java.util.List;

/**
 * A biped model with a reduced pose: unlike the game, there is no sneaking, riding, swimming or
 * held-item arm pose.
 */
public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398; // head
    public final class_630 field_3394; // hat
    public final class_630 field_3391; // body
    public final class_630 field_3401; // rightArm
    public final class_630 field_27433; // leftArm
    public final class_630 field_3392; // rightLeg
    public final class_630 field_3397; // leftLeg

    public class_572(class_630 root) {
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    @Override
    public final void method_2819(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, age, headYaw, headPitch);
    }

    /** setAngles for bipeds: head follows the look, arms and legs swing with the walk. */
    public void method_17087(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        field_3398.setAngles(headPitch * ((float) Math.PI / 180F), headYaw * ((float) Math.PI / 180F), 0);
        field_3401.setAngles((float) Math.cos(limbAngle * 0.6662F + (float) Math.PI) * 2.0F * limbDistance * 0.5F, 0, 0);
        field_27433.setAngles((float) Math.cos(limbAngle * 0.6662F) * 2.0F * limbDistance * 0.5F, 0, 0);
        field_3392.setAngles((float) Math.cos(limbAngle * 0.6662F) * 1.4F * limbDistance, 0, 0);
        field_3397.setAngles((float) Math.cos(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance, 0, 0);
        // The game's attack swing also turns the body and moves both arm pivots; here only the
        // right arm's angles change.
        if (field_3447 > 0) { // attack swing of the right arm
            float f = (float) Math.sin(field_3447 * (float) Math.PI);
            field_3401.field_3654 -= f * 1.2F;
            field_3401.field_3675 = -f * 0.4F;
        }
        field_3394.copyTransform(field_3398);
    }

    /** Copies this model's part poses onto another biped (armor layers follow the body). */
    public void copyBipedStateTo(class_572<T> o) {
        // Unlike the game's copy, this one copies no riding, child, sneaking or arm pose state.
        o.field_3447 = field_3447;
        o.field_3398.copyTransform(field_3398);
        o.field_3394.copyTransform(field_3394);
        o.field_3391.copyTransform(field_3391);
        o.field_3401.copyTransform(field_3401);
        o.field_27433.copyTransform(field_27433);
        o.field_3392.copyTransform(field_3392);
        o.field_3397.copyTransform(field_3397);
    }

    public void setVisible(boolean v) {
        for (class_630 p : parts()) p.field_3665 = v;
    }

    protected List<class_630> parts() { return List.of(field_3398, field_3391, field_3401, field_27433, field_3392, field_3397, field_3394); }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        for (class_630 p : parts()) p.render(matrices, vertices, light, overlay, color);
    }
}
