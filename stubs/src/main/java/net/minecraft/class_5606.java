// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.ModelPartBuilder (intermediary class_5606).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records boxes at the current texture origin; unlike the game's builder, there is no mirroring or
 * dilation.
 */
public class class_5606 {
    final List<class_630.class_628> cuboids = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; }

    public class_5606 method_32097(float x, float y, float z, float sx, float sy, float sz) {
        cuboids.add(new class_630.class_628(u, v, x, y, z, sx, sy, sz));
        return this;
    }
}
