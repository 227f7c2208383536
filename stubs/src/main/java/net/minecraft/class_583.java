// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.model.EntityModel (intermediary class_583).
package net.minecraft;

public abstract class class_583<T extends class_1297> extends class_3879 {
    public float field_3447; // handSwingProgress

    /** setAngles: poses the parts for the entity (limb swing, its amount, age in ticks, head yaw and pitch in degrees). */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);
}
