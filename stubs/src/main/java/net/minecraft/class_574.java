// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.model.IronGolemEntityModel (intermediary class_574).
package net.minecraft;

/**
 * An iron golem model whose arms swing only with the walk, without the game's attack and
 * flower-holding arm poses.
 */
public class class_574<T extends class_1439> extends class_5597<T> {
    private final class_630 root, head, rightArm, leftArm, rightLeg, leftLeg;

    public class_574(class_630 root) {
        this.root = root;
        head = root.method_32086("head");
        rightArm = root.method_32086("right_arm");
        leftArm = root.method_32086("left_arm");
        rightLeg = root.method_32086("right_leg");
        leftLeg = root.method_32086("left_leg");
    }

    @Override
    public class_630 method_32008() { return root; }

    @Override
    public final void method_2819(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        method_17097(entity, limbAngle, limbDistance, age, headYaw, headPitch);
    }

    /** setAngles for iron golems: head follows the look, legs and arms swing with a triangle wave of the walk. */
    public void method_17097(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        head.setAngles(headPitch * ((float) Math.PI / 180F), headYaw * ((float) Math.PI / 180F), 0);
        float wave = (Math.abs(limbAngle % 13.0F - 6.5F) - 3.25F) / 3.25F;
        rightLeg.setAngles(-1.5F * wave * limbDistance, 0, 0);
        leftLeg.setAngles(1.5F * wave * limbDistance, 0, 0);
        rightArm.setAngles((-0.2F + 1.5F * wave) * limbDistance, 0, 0);
        leftArm.setAngles((-0.2F - 1.5F * wave) * limbDistance, 0, 0);
    }
}
