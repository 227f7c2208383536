// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerWorld (intermediary class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 implements class_5425 {
    public class_3218(class_5321<class_1937> key, long seed) {
        super(false, key, seed);
    }

    /** Records the particles; returns how many players (within 32 blocks) would be sent them. */
    public int method_14199(class_2394 effect, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        recordParticles(effect, count, x, y, z);
        int sent = 0;
        for (class_3222 p : method_18456()) if (p.method_5649(x, y, z) < 32 * 32) sent++;
        return sent;
    }

    @Override public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p && !e.isRemoved()) out.add(p);
        return out;
    }
}
