// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.VexEntity (intermediary class_1634).
package net.minecraft;

import java.util.EnumSet;

public class class_1634 extends class_1588 {
    private static final class_2940<Boolean> CHARGING = class_2945.method_12791(class_1634.class, class_2943.field_13323);

    public class_1634(class_1299<? extends class_1634> type, class_1937 world) {
        super(type, world);
        field_6194 = 3;
        field_5960 = true;
        noGravity = true;
    }

    /** VexEntity.createVexAttributes. */
    public static class_5132.class_5133 method_26925() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 14.0).method_26868(class_5134.field_23721, 4.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(CHARGING, false);
    }

    public boolean method_7176() { return field_6011.method_12789(CHARGING); }
    public void method_7177(boolean charging) { field_6011.method_12778(CHARGING, charging); }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(4, new ChargeTargetGoal());
        field_6201.method_6277(9, new class_1361(this, class_1657.class, 3.0f));
        // The game's vex also takes its owner's target, roams when not charging and looks at other
        // mobs; its revenge ignores raiders and alerts other vexes.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(3, new class_1400<>(this, class_1657.class, true));
    }

    /** Vexes fly through blocks: no clipping while they tick, no gravity. */
    @Override
    public void tick() {
        field_5960 = true;
        super.tick();
        field_5960 = false;
        noGravity = true;
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {
        method_5964(world.method_8409(), difficulty);
        return super.method_5943(world, difficulty, reason, data);
    }

    @Override protected void onLanding(float fallDistance) {}

    /** The vex's charge: now and then it flies at its target's eyes (where they were) and strikes on contact. */
    class ChargeTargetGoal extends class_1352 {
        ChargeTargetGoal() { method_6265(EnumSet.of(class_1352.class_4134.field_18405)); }

        @Override public boolean method_6264() {
            class_1309 t = method_5968();
            // The game asks the move control whether it is moving, not the navigation whether it
            // is idle.
            return t != null && t.method_5805() && navigation.method_6357() && field_5974.method_43048(4) == 0 && method_5858(t) > 4.0;
        }
        @Override public boolean method_6266() {
            class_1309 t = method_5968();
            return !navigation.method_6357() && method_7176() && t != null && t.method_5805();
        }
        @Override public void method_6269() {
            flyAt(method_5968());
            // The game also plays the vex charge sound here.
            method_7177(true);
        }

        private void flyAt(class_1309 t) {
            class_243 eye = t.method_33571();
            navigation.startMovingTo(eye.field_1352, eye.field_1351, eye.field_1350, 1.0);
        }
        @Override public void method_6270() { method_7177(false); }
        @Override public boolean method_38846() { return true; }
        @Override public void method_6268() {
            class_1309 t = method_5968();
            if (t == null) return;
            if (method_5829().intersects(t.method_5829())) {
                method_6121(t);
                method_7177(false);
            } else if (method_5858(t) < 9.0) {
                flyAt(t);
            }
        }
    }
}
