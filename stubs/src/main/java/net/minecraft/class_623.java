// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.model.ZombieEntityModel (intermediary class_623).
package net.minecraft;

public class class_623<T extends class_1642> extends class_572<T> {
    public class_623(class_630 root) { super(root); }

    @Override
    public final void method_17087(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        method_17791(entity, limbAngle, limbDistance, age, headYaw, headPitch);
    }

    /** setAngles for zombies: the biped pose with both arms held forward, raised higher while attacking. */
    public void method_17791(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, age, headYaw, headPitch);
        boolean attacking = entity.method_5968() != null;
        float swing = (float) Math.sin(field_3447 * (float) Math.PI);
        float lift = -(float) Math.PI / (attacking ? 1.5F : 2.25F);
        field_3401.setAngles(lift + swing * 1.2F, -(0.1F - swing * 0.6F), 0);
        field_27433.setAngles(lift + swing * 1.2F, 0.1F - swing * 0.6F, 0);
    }
}
