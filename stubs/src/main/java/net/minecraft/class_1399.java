// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.RevengeGoal (intermediary class_1399): targets whoever last hurt the mob.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1400<class_1309> {
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, class_1309.class, true);
        this.noRevengeTypes = noRevengeTypes;
        this.maxTimeWithoutVisibility = 300;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        // The game also skips player attackers when the universalAnger game rule is on.
        if (attacker == null || mob.getLastAttackedTime() == lastAttackedTime) return false;
        for (Class<?> c : noRevengeTypes) if (c.isAssignableFrom(attacker.getClass())) return false;
        return canTarget(mob, attacker, -1, false);
    }

    @Override public void method_6269() {
        targetEntity = mob.method_6065();
        lastAttackedTime = mob.getLastAttackedTime();
        super.method_6269();
    }
}
