// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.ModelPart (intermediary class_630).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public final class class_630 {
    public final String name;
    public float pivotX, pivotY, pivotZ;
    public float field_3654, field_3675, field_3674; // pitch, yaw, roll
    public boolean field_3665 = true; // visible
    public final List<class_628> cuboids;
    public final Map<String, class_630> children;

    public class_630(String name, List<class_628> cuboids, Map<String, class_630> children) {
        this.name = name;
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 c = children.get(name);
        if (c == null) throw new NoSuchElementException("Can't find part " + name);
        return c;
    }

    public void setPivot(float x, float y, float z) { pivotX = x; pivotY = y; pivotZ = z; }

    public void setAngles(float pitch, float yaw, float roll) { field_3654 = pitch; field_3675 = yaw; field_3674 = roll; }

    /** Copies pivot and angles from another part (as ModelPart.copyTransform does). */
    public void copyTransform(class_630 o) {
        setPivot(o.pivotX, o.pivotY, o.pivotZ);
        setAngles(o.field_3654, o.field_3675, o.field_3674);
    }

    /** Moves to the pivot (model pixels / 16) and applies roll, yaw, pitch (Z, Y, X). */
    public void method_22703(class_4587 m) {
        m.method_46416(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0)
            m.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
    }

    public void method_22698(class_4587 m, class_4588 v, int light, int overlay) { render(m, v, light, overlay, -1); }

    /** Draws this part's cuboids and its visible children; hidden parts draw nothing. */
    public void render(class_4587 m, class_4588 v, int light, int overlay, int color) {
        if (!field_3665 || (cuboids.isEmpty() && children.isEmpty())) return;
        m.method_22903();
        method_22703(m);
        if (!cuboids.isEmpty()) v.part(this, cuboids.size(), m.peek(), light, overlay, color);
        for (class_630 c : children.values()) c.render(m, v, light, overlay, color);
        m.method_22909();
    }

    /** Cuboid$ModelPart.Cuboid: a box in model pixels with its texture origin. */
    public static final class class_628 {
        public final float minX, minY, minZ, sizeX, sizeY, sizeZ;
        public final int u, v;

        public class_628(int u, int v, float x, float y, float z, float sx, float sy, float sz) {
            this.u = u; this.v = v;
            minX = x; minY = y; minZ = z; sizeX = sx; sizeY = sy; sizeZ = sz;
        }
    }
}
