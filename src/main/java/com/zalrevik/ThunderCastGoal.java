package com.zalrevik;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Thunder Skeleton's signature move — Magic Thunder Storm.
 *
 * <p>The goal owns the caster for up to 180 ticks, then melee resumes.
 *
 * <p><b>Cast phases:</b>
 * <ol>
 *   <li><b>Charge (1.5 s):</b> the caster starts using its main-hand item,
 *       crackling particles + charging hum.</li>
 *   <li><b>Storm:</b> every 16 ticks a new ring is planned outward from the
 *       caster — 18 bolt slots at a growing radius with 5–7 random gap draws.
 *       Each bolt shows a warning circle on the ground for 50 ticks before
 *       it strikes.</li>
 *   <li><b>Cooldown:</b> 8 s before the goal can re-arm.</li>
 * </ol>
 */
public class ThunderCastGoal extends class_1352 {

    private static final int    CHARGE_TICKS         = 30;
    private static final int    RING_INTERVAL        = 16;   // 0.8 s between rings
    private static final int    RING_COUNT           = 5;
    private static final double RING_STEP            = 1.8;  // blocks per ring
    private static final int    SLOTS                = 18;
    private static final int    COOLDOWN_AFTER       = 160;

    /** Ticks between the "ring locked" targeting moment and the strikes firing. */
    private static final int    TELEGRAPH_DELAY      = 50;

    private final ThunderSkeletonEntity caster;
    private class_1309 target;
    private int phaseTick;
    private int cooldown;
    private int lastRingPlanned = -1;

    /** A queued strike awaiting its telegraph delay. */
    private static final class PendingStrike {
        final int strikeAt;       // when it actually fires
        final double x, z;
        PendingStrike(int strikeAt, double x, double z) {
            this.strikeAt = strikeAt; this.x = x; this.z = z;
        }
    }
    /** All telegraphed-but-not-yet-fired bolts across all active rings. */
    private final List<PendingStrike> pending = new ArrayList<>();

    public ThunderCastGoal(ThunderSkeletonEntity caster) {
        this.caster = caster;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The cooldown holds the caster's age at which it ends, so it runs in game ticks however
        // often this check is polled.
        if (caster.field_6012 < cooldown) return false;
        class_1309 t = caster.method_5968();
        if (t == null || !t.method_5805()) return false;
        // The storm only matters if the player might walk into the ring — within
        // ~3-16 blocks.
        double distSq = caster.method_5858(t);
        // Squared distances: 9 and 256 correspond to 3 and 16 blocks.
        if (distSq < 9.0 || distSq > 256.0) return false;
        if (!caster.method_6057(t)) return false;
        this.target = t;
        return true;
    }

    @Override
    public boolean method_6266() {
        // The storm runs to completion regardless of target distance.
        boolean stillRinging = phaseTick < (CHARGE_TICKS + RING_COUNT * RING_INTERVAL + TELEGRAPH_DELAY + 20);
        return stillRinging && target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        // The reset prevents a restarted cast from inheriting stale ring indices or strikes.
        phaseTick = 0;
        lastRingPlanned = -1;
        pending.clear();
        caster.method_5942().method_6340();
        caster.method_6019(class_1268.field_5808);
        if (caster.method_37908() instanceof class_3218 sl) {
            sl.method_8396(null, caster.method_24515(),
                class_3417.field_14865, class_3419.field_15251, 0.4f, 1.6f);
        }
    }

    @Override
    public void method_6270() {
        caster.method_6021();
        this.target = null;
        this.cooldown = caster.field_6012 + COOLDOWN_AFTER;
        // Strikes not yet fired are dropped when the goal ends early, for example when the target
        // dies.
        pending.clear();
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        // Keep facing the target and stay put while casting.
        if (target != null) {
            caster.method_5988().method_6226(target, 30f, 30f);
        }
        caster.method_5942().method_6340();

        if (caster.method_37908() instanceof class_3218 sl) {
            if (phaseTick < CHARGE_TICKS) {
                // Crackling charge-up particles around the caster.
                double height = caster.method_17682();
                // The radius grows from 0.4 to about 0.88. The count n grows from 2 to 5.
                double r = 0.4 + 0.5 * (phaseTick / (double) CHARGE_TICKS);
                int n = 2 + phaseTick / 8;
                for (int i = 0; i < n; i++) {
                    double a = caster.method_59922().method_43058() * Math.PI * 2;
                    double dx = Math.cos(a) * r * caster.method_59922().method_43058();
                    double dz = Math.sin(a) * r * caster.method_59922().method_43058();
                    double dy = height * (0.4 + caster.method_59922().method_43058() * 0.7);
                    sl.method_14199(class_2398.field_29644,
                        caster.method_23317() + dx, caster.method_23318() + dy, caster.method_23321() + dz,
                        1, 0, 0.02, 0, 0.01);
                }
                // Hum at ticks 0, 12 and 24, with pitch rising 1.4, 1.6, 1.8.
                if (phaseTick % 12 == 0) {
                    sl.method_8396(null, caster.method_24515(),
                        class_3417.field_14865, class_3419.field_15251,
                        0.18f, 1.4f + (phaseTick / (float) CHARGE_TICKS) * 0.5f);
                }
            } else {
                // Storm phase. Plan a new ring on the interval; each ring gets
                // TELEGRAPH_DELAY ticks of visible warning before the strikes
                // hit. Warnings render every tick from now until the strike
                // fires.
                int sinceCharge = phaseTick - CHARGE_TICKS;
                int ringIndex = sinceCharge / RING_INTERVAL;
                // Both guards are needed: the index check stops a ring from being planned twice,
                // and the modulo check plans only on its first tick.
                if (ringIndex < RING_COUNT && ringIndex != lastRingPlanned) {
                    if (sinceCharge % RING_INTERVAL == 0) {
                        lastRingPlanned = ringIndex;
                        planRing(sl, ringIndex);
                    }
                }

                // Render warnings for pending strikes and fire those that are due.
                Iterator<PendingStrike> it = pending.iterator();
                while (it.hasNext()) {
                    PendingStrike p = it.next();
                    // On the planning tick ticksToStrike is 50 (fill 0). It reaches 0 on the
                    // strike tick.
                    int ticksToStrike = p.strikeAt - phaseTick;
                    if (ticksToStrike > 0) {
                        // Render warning on the ground, intensifying as strike approaches.
                        renderMagicCircle(sl, p.x, p.z, 1.0f - ticksToStrike / (float) TELEGRAPH_DELAY);
                        continue;
                    }
                    doStrike(sl, p.x, p.z);
                    it.remove();
                }
            }
        }
        // All timings assume one call here per tick.
        phaseTick++;
    }

    private void planRing(class_3218 sl, int ringIndex) {
        // Radii run 1.8, 3.6, 5.4, 7.2 and 9.0 blocks.
        double radius = (ringIndex + 1) * RING_STEP;
        long seed = caster.method_59922().method_43055();
        Random rng = new Random(seed);
        boolean[] gap = new boolean[SLOTS];
        int gapCount = 5 + rng.nextInt(3);
        // Draws can repeat an index, so a ring has 1–7 gaps and 11–17 bolts.
        for (int i = 0; i < gapCount; i++) {
            gap[rng.nextInt(SLOTS)] = true;
        }
        double angleOffset = rng.nextDouble() * Math.PI * 2;
        for (int s = 0; s < SLOTS; s++) {
            if (gap[s]) continue;
            // Slots are 20° apart, rotated by a random offset per ring.
            double a = angleOffset + (Math.PI * 2) * s / SLOTS;
            // Positions are fixed from where the caster stands at planning time.
            double x = caster.method_23317() + Math.cos(a) * radius;
            double z = caster.method_23321() + Math.sin(a) * radius;
            // Schedule the strike so warnings have a full TELEGRAPH_DELAY before it lands.
            pending.add(new PendingStrike(phaseTick + TELEGRAPH_DELAY, x, z));
        }
        // Subtle "ring locked" cue at ring start so the warning isn't silent.
        sl.method_8396(null, caster.method_24515(),
            class_3417.field_14858, class_3419.field_15251, 0.6f, 1.4f);
    }

    /** Spawns a circle of particles on the ground at the strike position,
     *  intensifying as the strike approaches. Reads as a magic-circle preview. */
    private void renderMagicCircle(class_3218 sl, double x, double z, float fillRatio) {
        // Tie the circle to the ground y so the warning hugs the terrain.
        int y = LightningHelper.findStrikeY(sl, x, caster.method_23318(), z);
        double yOff = y + 0.05;
        // Always-present outline ring (16 motes around radius 0.9).
        int slots = 16;
        for (int i = 0; i < slots; i++) {
            double a = i * (Math.PI * 2 / slots);
            double r = 0.9;
            sl.method_14199(class_2398.field_11207,
                x + Math.cos(a) * r, yOff, z + Math.sin(a) * r,
                1, 0, 0, 0, 0);
        }
        // Center bloom builds up as the strike approaches.
        if (fillRatio > 0.4f) {
            sl.method_14199(class_2398.field_29644,
                x, yOff + 0.1, z,
                1 + (int)(fillRatio * 3), 0.4, 0.05, 0.4, 0.05);
        }
        // Final-moment flash.
        if (fillRatio > 0.85f) {
            sl.method_14199(class_2398.field_17909,
                x, yOff + 0.5, z, 1, 0, 0, 0, 0);
        }
    }

    private void doStrike(class_3218 sl, double x, double z) {
        int y = LightningHelper.findStrikeY(sl, x, caster.method_23318(), z);
        LightningHelper.strikeAt(sl, x, y, z, 9.0f, 2.0, caster, 0);
        sl.method_8396(null, class_2338.method_49637(x, y, z),
            class_3417.field_14956, class_3419.field_15251, 1.0f, 1.0f);
    }
}
