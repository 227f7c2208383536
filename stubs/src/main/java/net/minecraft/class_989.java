// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.feature.HeldItemFeatureRenderer (intermediary class_989).
package net.minecraft;

import org.joml.Quaternionf;

public class class_989<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private final class_759 heldItemRenderer;

    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    /** Draws the main hand item in the right hand and the offhand item in the left, following the arm. */
    @Override
    public void method_4199(class_4587 m, class_4597 provider, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Main hand always goes to the right arm here, while the game follows the entity's main
        // arm, and baby mobs get no half scale.
        renderHand(entity, entity.method_6118(class_1304.field_6173), true, m, provider, light);
        renderHand(entity, entity.method_6118(class_1304.field_6171), false, m, provider, light);
    }

    private void renderHand(T entity, class_1799 stack, boolean right, class_4587 m, class_4597 provider, int light) {
        if (stack.method_7960()) return;
        m.method_22903();
        if (method_17165() instanceof class_572<?> biped) (right ? biped.field_3401 : biped.field_27433).method_22703(m);
        m.method_22907(new Quaternionf().rotationX((float) Math.toRadians(-90)).rotateY((float) Math.PI));
        m.method_46416((right ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        heldItemRenderer.renderItem(entity, stack, m, provider, light);
        m.method_22909();
    }
}
