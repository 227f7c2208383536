// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.ModelPartData (intermediary class_5610).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a part's boxes, transform and named children, and builds the part tree recursively with no
 * texture size, unlike the game.
 */
public class class_5610 {
    private final List<class_630.class_628> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_630.class_628> cuboids, class_5603 transform) { this.cuboids = cuboids; this.transform = transform; }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(new ArrayList<>(builder.cuboids), transform);
        children.put(name, child);
        return child;
    }

    /** Builds the part tree (the texture size only matters for real UV baking). */
    class_630 createPart(String name) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((n, c) -> parts.put(n, c.createPart(n)));
        class_630 p = new class_630(name, List.copyOf(cuboids), parts);
        p.setPivot(transform.pivotX, transform.pivotY, transform.pivotZ);
        p.setAngles(transform.pitch, transform.yaw, transform.roll);
        return p;
    }
}
