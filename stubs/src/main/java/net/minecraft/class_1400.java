// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.ActiveTargetGoal (intermediary class_1400): targets the nearest matching entity in follow range.
package net.minecraft;

import java.util.EnumSet;

public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final boolean checkVisibility;
    protected class_1309 targetEntity;
    private int timeWithoutVisibility;
    protected int maxTimeWithoutVisibility = 60;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    /** One in five tries (the game's 10 in goal ticks), then the closest valid entity of the class. */
    @Override public boolean method_6264() {
        if (mob.method_59922().method_43048(5) != 0) return false;
        double range = followRange(mob);
        targetEntity = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.world.method_8390(targetClass, mob.method_5829().expand(range, 4.0, range), e -> true)) {
            if (!canTarget(mob, e, range, checkVisibility)) continue;
            double d = mob.method_5858(e);
            if (d < best) { best = d; targetEntity = e; }
        }
        return targetEntity != null;
    }

    @Override public void method_6269() {
        mob.method_5980(targetEntity);
        timeWithoutVisibility = 0;
    }

    /** TrackTargetGoal.shouldContinue: the target stays valid, in follow range and (when checked) seen often enough. */
    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968() != null ? mob.method_5968() : targetEntity;
        if (t == null || !t.method_5805() || !mob.canTarget(t) || mob.method_5722(t)) return false;
        double range = followRange(mob);
        if (mob.method_5858(t) > range * range) return false;
        if (checkVisibility) {
            if (mob.method_6057(t)) timeWithoutVisibility = 0;
            else if (++timeWithoutVisibility > (maxTimeWithoutVisibility + 1) / 2) return false;
        }
        mob.method_5980(t);
        return true;
    }

    @Override public void method_6270() {
        mob.method_5980(null);
        targetEntity = null;
    }

    static double followRange(class_1308 mob) { return mob.getAttributeValue(class_5134.field_23717); }

    /** The game's attackable TargetPredicate (range <= 0: no distance check). */
    static boolean canTarget(class_1308 mob, class_1309 t, double range, boolean checkVisibility) {
        if (t == mob || !t.method_5805()) return false;
        if (!mob.canTarget(t) || !mob.method_5973(t.getType()) || mob.method_5722(t)) return false;
        // The game first multiplies the range by the target's attack distance scaling factor,
        // which is lower for sneaking or invisible targets; this stub does not.
        if (range > 0 && mob.method_5858(t) > Math.max(range, 2.0) * Math.max(range, 2.0)) return false;
        return !checkVisibility || mob.method_6057(t);
    }
}
