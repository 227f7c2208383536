// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.LookAroundGoal (intermediary class_1376).
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private double deltaX, deltaZ;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() { return mob.method_59922().method_43057() < 0.02f; }
    @Override public boolean method_6266() { return lookTime >= 0; }

    @Override public void method_6269() {
        double a = Math.PI * 2 * mob.method_59922().method_43058();
        deltaX = Math.cos(a);
        deltaZ = Math.sin(a);
        lookTime = 20 + mob.method_59922().method_43048(20);
    }

    @Override public boolean method_38846() { return true; }

    @Override public void method_6268() {
        lookTime--;
        mob.method_5988().method_19615(new class_243(mob.method_23317() + deltaX, mob.method_33571().field_1351, mob.method_23321() + deltaZ));
    }
}
