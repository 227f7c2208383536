/*
 * Runs a timed spell for the caster as a goal. It starts only once the cooldown age has passed and
 * a living target lies within a set distance band. It then counts ticks: charge particles show for
 * the first CHANT_TICKS ticks, at tick 30 it plans SUMMON_COUNT random spots around the caster,
 * and it draws growing ground markers over them until each spot's deadline spawns one of two mob
 * types there. The pending list is the state shared by planning, drawing and spawning; it is
 * cleared on start and on stop so no mark outlives a cast.
 */
package com.zalrevik;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Thunder Summon — the skeleton chants, then conjures allies at a distance.
 *
 * Phases:
 *   CHANT (30 ticks):  skeleton stands still, swings its arm, charge particles build.
 *                      Then marks two ground circles around itself.
 *   SUMMON (each mark): telegraphed circles persist 2s, then each summons
 *                      a Thunder Guardian or a Thunder Wraith, chosen at random.
 *
 * Cooldown: 320 ticks (16s) after the goal stops.
 */
public class ThunderSummonGoal extends class_1352 {

    /**
     * Also the tick at which the spots are planned; with TELEGRAPH_DELAY both spawns fall due at
     * tick 70, inside the 80-tick minimum run.
     */
    private static final int CHANT_TICKS       = 30;
    private static final int TELEGRAPH_DELAY   = 40;  // ticks before summons materialise
    private static final int COOLDOWN_AFTER    = 320; // 16s
    private static final int SUMMON_COUNT      = 2;
    private static final double SUMMON_RADIUS  = 5.0;

    private final ThunderSkeletonEntity caster;
    /**
     * Set by the start check and nulled on stop; the goal keeps running only while this stays
     * non-null and alive.
     */
    private class_1309 target;
    private int phaseTick;
    /**
     * An absolute caster age, not a countdown; it holds 0 until the first stop.
     */
    private int cooldown;

    /** Tracks pending summon marks awaiting materialisation. */
    private final List<PendingSummon> pending = new ArrayList<>();

    /**
     * One planned spawn: its place, its due tick measured against phaseTick, and which mob to
     * create. Entries are added only by planSummons and removed once spawned.
     */
    private static final class PendingSummon {
        final int spawnAt; // phaseTick at which summons appear
        final double x, z;
        final int type;    // 0=Guardian, 1=Wraith
        PendingSummon(int spawnAt, double x, double z, int type) {
            this.spawnAt = spawnAt;
            this.x = x;
            this.z = z;
            this.type = type;
        }
    }

    public ThunderSummonGoal(ThunderSkeletonEntity caster) {
        this.caster = caster;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // The cooldown holds the caster's age at which it ends, so it is measured in elapsed
        // time, not in start checks.
        if (caster.field_6012 < cooldown) return false;
        class_1309 candidate = caster.method_5968();
        if (candidate == null || !candidate.method_5805()) return false;

        double distSq = caster.method_5858(candidate);
        // Rejects targets with distSq under 16 or over 400, so the spell is cast only at middle
        // range.
        if (distSq < 16.0 || distSq > 400.0) return false;

        // Kept so the tick and continue checks can use the same target.
        target = candidate;
        return true;
    }

    @Override
    public boolean method_6266() {
        // Runs for at least 80 ticks, and longer only while a mark is still waiting; because
        // spawns are due at tick 70, the list is normally empty by then.
        boolean stillRunning = phaseTick < 80 || !pending.isEmpty();
        return stillRunning && target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        // Reset here because the same goal instance is reused across casts.
        phaseTick = 0;
        pending.clear();
        caster.method_5942().method_6340();
        caster.method_6019(class_1268.field_5808);
        if (caster.method_37908() instanceof class_3218 sl) {
            sl.method_8396(null, caster.method_24515(),
                class_3417.field_15193, class_3419.field_15251, 1.0f, 1.0f);
        }
    }

    @Override
    public void method_6270() {
        caster.method_6021();
        target = null;
        // For example, stopping at age 1000 blocks any restart until age 1320.
        cooldown = caster.field_6012 + COOLDOWN_AFTER;
        pending.clear();
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        if (target != null) {
            caster.method_5988().method_6226(target, 30.0F, 30.0F);
        }
        caster.method_5942().method_6340();

        // When the level is not a class_3218, nothing is drawn or spawned, but the counter still
        // advances so the 80-tick limit still ends the goal.
        if (!(caster.method_37908() instanceof class_3218 sl)) {
            phaseTick++;
            return;
        }

        // ── CHANT PHASE ──────────────────────────────────────────
        if (phaseTick == CHANT_TICKS) {
            // Plan summons once the chant completes
            planSummons(sl);
        }

        // Chant particles while active
        if (phaseTick < CHANT_TICKS && phaseTick % 3 == 0) {
            double h = caster.method_17682();
            sl.method_14199(class_2398.field_22246,
                caster.method_23317(), caster.method_23318() + h * 0.7, caster.method_23321(),
                2, 0.4, 0.3, 0.4, 0.05);
            sl.method_14199(class_2398.field_11215,
                caster.method_23317(), caster.method_23318() + h * 1.0, caster.method_23321(),
                4, 0.5, 0.5, 0.5, 0.4);
        }

        // ── PENDING SUMMONS ──────────────────────────────────────
        Iterator<PendingSummon> it = pending.iterator();
        while (it.hasNext()) {
            PendingSummon ps = it.next();
            int ticksToSpawn = ps.spawnAt - phaseTick;
            if (ticksToSpawn > 0) {
                // Render telegraph circle with increasing intensity
                float fillRatio = 1.0F - (ticksToSpawn / (float) TELEGRAPH_DELAY);
                renderSummonCircle(sl, ps.x, ps.z, fillRatio);
            } else {
                // Materialise summons
                doSummon(sl, ps.x, ps.z, ps.type);
                // Removal must go through the iterator during the loop; removing from the list
                // directly would throw ConcurrentModificationException.
                it.remove();
            }
        }

        // Incremented last, so the equality test against CHANT_TICKS fires exactly once, and the
        // marks planned on that tick are drawn in the same tick with fill 0.
        phaseTick++;
    }

    private void planSummons(class_3218 sl) {
        for (int i = 0; i < SUMMON_COUNT; i++) {
            double angle = caster.method_59922().method_43058() * Math.PI * 2.0;
            // Gives a distance of 2 plus a random fraction of SUMMON_RADIUS, so each spot lies 2
            // to 7 blocks out for a random value in [0, 1) and never on the caster.
            double dist  = 2.0 + caster.method_59922().method_43058() * SUMMON_RADIUS;
            double x = caster.method_23317() + Math.cos(angle) * dist;
            double z = caster.method_23321() + Math.sin(angle) * dist;
            int type = caster.method_59922().method_43048(2); // 0 = Guardian, 1 = Wraith
            // The due tick is relative to the current phaseTick, so 30 + 40 = 70.
            pending.add(new PendingSummon(phaseTick + TELEGRAPH_DELAY, x, z, type));
        }
        sl.method_8396(null, caster.method_24515(),
            class_3417.field_14858, class_3419.field_15251, 1.2f, 1.0f);
    }

    /** Marker at each summon location while the 2-second countdown runs. */
    private void renderSummonCircle(class_3218 sl, double cx, double cz, float fill) {
        // The caster's Y is used only to build a block position; the drawn height comes from the
        // heightmap column at x, z.
        class_2338 groundPos = class_2338.method_49637(cx, caster.method_23318(), cz);
        int y = sl.method_8624(class_2902.class_2903.field_13203,
            groundPos.method_10263(), groundPos.method_10260());
        double yFloat = y + 0.05;
        // Places 18 points 20 degrees apart on a circle of radius 1.2.
        int ring = 18;
        for (int i = 0; i < ring; i++) {
            double a = i * (Math.PI * 2.0 / ring);
            double r = 1.2;
            sl.method_14199(class_2398.field_11207,
                cx + Math.cos(a) * r, yFloat, cz + Math.sin(a) * r,
                1, 0, 0, 0, 0);
        }
        // Inner ring rotating with progress
        if (fill > 0.3F) {
            // Appears once fill passes 0.3, from about tick 43. The fill * PI offset turns this
            // 12-point ring up to half a turn as the countdown runs.
            int inner = 12;
            for (int i = 0; i < inner; i++) {
                double a = i * (Math.PI * 2.0 / inner) + fill * Math.PI;
                double r = 0.6;
                sl.method_14199(class_2398.field_22246,
                    cx + Math.cos(a) * r, yFloat + 0.1, cz + Math.sin(a) * r,
                    1, 0, 0, 0, 0);
            }
        }
        // Centre column near completion
        if (fill > 0.7F) {
            // Appears once fill passes 0.7, and the count grows with fill: fill 0.8 gives 4 + 4 =
            // 8.
            sl.method_14199(class_2398.field_11215,
                cx, yFloat + 1.0, cz, 4 + (int)(fill * 6), 0.4, 0.5, 0.4, 0.3);
        }
    }

    private void doSummon(class_3218 sl, double x, double z, int type) {
        class_2338 pos = class_2338.method_49637(x, caster.method_23318(), z);
        // The spawn height is the top of the heightmap at the chosen column; the caster's Y feeds
        // only the x/z lookup.
        int y = sl.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());

        class_1308 summon = null;
        if (type == 0) {
            summon = ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE.method_5883(sl);
        } else {
            summon = ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE.method_5883(sl);
        }
        // Returns on a null creation, which skips the particles and sound as well.
        if (summon == null) return;

        // Sets a random yaw from 0 to 360 degrees with pitch 0.
        summon.method_5808(x, y, z, sl.method_8409().method_43057() * 360.0f, 0.0f);
        // Initialises the mob with the difficulty at the spawn block before adding it to the
        // level.
        summon.method_5943(sl, sl.method_8404(class_2338.method_49637(x, y, z)),
            class_3730.field_16471, null);
        sl.method_8649(summon);

        // Materialise burst
        sl.method_14199(class_2398.field_17909,
            x, y + 0.5, z, 1, 0, 0, 0, 0);
        sl.method_14199(class_2398.field_11236,
            x, y + 0.4, z, 1, 0, 0, 0, 0);
        sl.method_14199(class_2398.field_29644,
            x, y + 1.0, z, 40, 0.6, 0.8, 0.6, 0.2);
        sl.method_8396(null, class_2338.method_49637(x, y, z),
            class_3417.field_14956, class_3419.field_15251, 0.8f, 1.4f);
    }
}
