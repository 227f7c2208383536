// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumer (intermediary class_4588).
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /** A model part drew its cuboids with this pose (stand-in: parts are recorded, not vertices). */
    void part(class_630 part, int cuboids, Matrix4f pose, int light, int overlay, int color);

    /** A whole item was drawn (flying and held items). */
    void item(class_1799 stack, Matrix4f pose, int light, int overlay);
}
