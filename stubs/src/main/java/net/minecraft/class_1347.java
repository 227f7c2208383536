// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.SwimGoal (intermediary class_1347).
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {
        method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    /** The stand-in's world has no fluids, so there is never water to swim in. */
    @Override public boolean method_6264() { return false; }
}
