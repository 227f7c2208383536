// Stand-in for Minecraft 1.21.1's net.minecraft.entity.LightningEntity (intermediary class_1538).
package net.minecraft;

import java.util.List;

public class class_1538 extends class_1297 {
    private int ambientTick = 2;
    private int remainingActions;
    private boolean cosmetic;
    private class_3222 channeler;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        remainingActions = field_5974.method_43048(3) + 1;
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }
    public class_3222 method_35052() { return channeler; }
    public void method_6961(class_3222 channeler) { this.channeler = channeler; }

    /** A bolt caught by another bolt has nothing to burn. */
    @Override public void method_5800(class_3218 world, class_1538 lightning) {}

    /**
     * Thunder and impact sounds on the first tick; while it flashes, every entity within 3 blocks
     * (9 above) is struck through onStruckByLightning on each such tick unless the bolt is cosmetic; then it is gone.
     */
    @Override
    public void tick() {
        super.tick();
        if (ambientTick == 2 && !world.method_8608()) {
            world.playSound(null, method_23317(), method_23318(), method_23321(), class_3417.field_14865, class_3419.field_15252, 10000.0f, 0.8f + field_5974.method_43057() * 0.2f);
            world.playSound(null, method_23317(), method_23318(), method_23321(), class_3417.field_14956, class_3419.field_15252, 2.0f, 0.5f + field_5974.method_43057() * 0.2f);
        }
        ambientTick--;
        if (ambientTick < 0) {
            if (remainingActions == 0) method_31472();
            else if (ambientTick < -field_5974.method_43048(10)) { remainingActions--; ambientTick = 1; }
        }
        if (ambientTick >= 0 && !cosmetic && world instanceof class_3218 sw) {
            double x = method_23317(), y = method_23318(), z = method_23321();
            List<class_1297> hit = world.method_8333(this, new class_238(x - 3, y - 3, z - 3, x + 3, y + 9, z + 3), class_1297::method_5805);
            for (class_1297 e : hit) e.method_5800(sw, this);
        }
    }
}
