// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.MeleeAttackGoal (intermediary class_1366).
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int updateCountdownTicks, cooldown;
    private long lastUpdateTime = Long.MIN_VALUE / 2;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** At most once per 20 ticks of world time, as in the game. */
    @Override public boolean method_6264() {
        if (mob.world.time - lastUpdateTime < 20) return false;
        lastUpdateTime = mob.world.time;
        class_1309 t = mob.method_5968();
        // The game also needs a path to the target, or the target already in reach; this stub does
        // not.
        return t != null && t.method_5805();
    }

    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        if (t == null || !t.method_5805()) return false;
        if (!pauseWhenMobIdle) return !mob.method_5942().method_6357();
        // The game also stops for a spectator target or one outside the mob's walk-target range.
        return !(t instanceof class_1657 p && p.method_7337());
    }

    @Override public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        updateCountdownTicks = 0;
        cooldown = 0;
    }

    @Override public void method_6270() {
        class_1309 t = mob.method_5968();
        if (t instanceof class_1657 p && p.method_7337()) mob.method_5980(null);
        mob.method_5942().method_6340();
    }

    @Override public boolean method_38846() { return true; }

    @Override public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        mob.method_5988().method_6226(t, 30f, 30f);
        updateCountdownTicks = Math.max(updateCountdownTicks - 1, 0);
        if (updateCountdownTicks <= 0 && mob.method_6057(t)) {
            updateCountdownTicks = 4 + mob.method_59922().method_43048(7);
            mob.method_5942().method_6335(t, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        // The game also needs line of sight to strike.
        if (cooldown <= 0 && inAttackRange(t)) {
            cooldown = 20;
            mob.method_6104(class_1268.field_5808);
            mob.method_6121(t);
        }
    }

    /** The game's attack box: the mob's box grown by sqrt(2.04) - 0.6 sideways, touching the target's box. */
    protected boolean inAttackRange(class_1309 t) {
        double grow = Math.sqrt(2.04) - 0.6;
        return mob.method_5829().expand(grow, 0, grow).intersects(t.method_5829());
    }
}
