package com.zalrevik;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1408;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

/**
 * Two-phase boss attack.
 *
 *  Phase A — Windup: closes in on the target, then stands still while sparks
 *    build up around the weapon to telegraph the slam.
 *
 *  Phase B — Slam: a direct hit with heavy knockback on the target if it is
 *    still in reach, plus damage and knockback to other living entities
 *    within 2.6 blocks of the boss. A short recovery follows before the goal
 *    ends and the cooldown starts.
 */
public class HeavySlamGoal extends class_1352 {
    private static final int WINDUP_TICKS     = 40;  // ~2s telegraph
    private static final int RECOVERY_TICKS   = 12;  // post-impact stun window
    private static final int COOLDOWN_AFTER   = 200; // ~10s between slams
    private static final int INITIAL_DELAY    = 80;  // ~4s grace before first slam
    /**
     * Squared, like every distance in this goal: 2.5 blocks, so 6.25.
     */
    private static final double APPROACH_RANGE_SQ = 6.25;  // 2.5 blocks
    private static final double SLAM_RADIUS   = 2.6;

    private final class_1314 owner;
    private class_1309 target;
    private int phaseTick;
    /**
     * The owner's age at which the cooldown ends, so the delay is measured in game ticks; the first
     * slam waits INITIAL_DELAY ticks from the spawn.
     */
    private int cooldown = INITIAL_DELAY;
    private boolean charging;
    private boolean done;

    public HeavySlamGoal(class_1314 owner) {
        this.owner = owner;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (owner.field_6012 < cooldown) return false;
        class_1309 t = owner.method_5968();
        if (t == null || !t.method_5805()) return false;
        // Squared distance: the bounds 2.5 and 36 below mean roughly 1.58 to 6 blocks.
        double distSq = owner.method_5858(t);
        // Don't telegraph slam if player is already on top of the boss
        // nor out of engage range.
        if (distSq < 2.5 || distSq > 36) return false;
        // Only start on roughly one check in three.
        if (owner.method_59922().method_43048(3) != 0) return false;
        // Stored here because method_6269 paths to it right away and needs it non-null.
        this.target = t;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !done && target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        // Done must be cleared here; method_6270 leaves it set, so a reused goal would otherwise
        // end at once.
        this.charging = false;
        this.done = false;
        this.phaseTick = 0;
        class_1408 nav = owner.method_5942();
        nav.method_6335(target, 1.0);
    }

    @Override
    public void method_6270() {
        // Cooldown is set only after a full recovery; ending early leaves it as it is.
        this.target = null;
        this.charging = false;
        this.phaseTick = 0;
        owner.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        // Tick every game tick.
        return true;
    }

    @Override
    public void method_6268() {
        if (target == null) return;
        owner.method_5988().method_6226(target, 30, 30);

        double distSq = owner.method_5858(target);
        if (!charging) {
            if (distSq > APPROACH_RANGE_SQ) {
                // still approaching
                if (owner.method_5942().method_6357()) {
                    owner.method_5942().method_6335(target, 1.0);
                }
                return;
            }
            // entered charge mode — freeze
            charging = true;
            // Windup counts from the moment the boss freezes, not from when the goal started.
            phaseTick = 0;
            owner.method_5942().method_6340();
        }

        // Phase A — charging
        owner.method_5942().method_6340();
        phaseTick++;

        if (!(owner.method_37908() instanceof class_3218 sw)) return;

        if (phaseTick < WINDUP_TICKS) {
            // Particle build-up around the weapon as charge accumulates.
            float intensity = phaseTick / (float) WINDUP_TICKS; // 0→1
            double heightLift = 0.4 + intensity * 1.6;
            class_243 weapon = owner.method_19538()
                .method_1019(owner.method_5720().method_1021(0.5))
                .method_1031(0, owner.method_17682() + heightLift, 0);
            // Runs from 2 sparks early on to 7 at tick 39 (2 + (int) 5.85).
            int n = 2 + (int) (intensity * 6);
            for (int i = 0; i < n; i++) {
                sw.method_14199(class_2398.field_11207,
                    weapon.field_1352, weapon.field_1351, weapon.field_1350, 1, 0.18, 0.18, 0.18, 0);
            }
            sw.method_14199(class_2398.field_29644,
                weapon.field_1352, weapon.field_1351, weapon.field_1350, 1 + (int) (intensity * 3), 0.25, 0.2, 0.25, 0.05);

            // Crackle warning at peak.
            if (intensity > 0.7f && phaseTick % 3 == 0) {
                sw.method_14199(class_2398.field_17909, weapon.field_1352, weapon.field_1351, weapon.field_1350, 1, 0, 0, 0, 0);
            }
            // Plays on ticks 12, 24 and 36, with pitch rising with intensity.
            if (phaseTick % 12 == 0) {
                owner.method_5783(class_3417.field_14833, 0.25f, 1.4f + intensity * 0.4f);
            }
            return;
        }

        // Phase B — IMPACT (one tick window)
        if (phaseTick == WINDUP_TICKS) {
            doSlam(sw);
            return;
        }
        if (phaseTick >= WINDUP_TICKS + RECOVERY_TICKS) {
            done = true;
            cooldown = owner.field_6012 + COOLDOWN_AFTER;
        }
    }

    private void doSlam(class_3218 sw) {
        owner.method_6104(class_1268.field_5808);
        // Direct hit on locked target if still in reach
        if (target != null && owner.method_5858(target) <= 9.375) {
            owner.method_6121(target);
            // Heavy launch on direct victim
            target.method_6005(2.0, owner.method_23317() - target.method_23317(),
                owner.method_23321() - target.method_23321());
        }

        // AoE around the boss itself (slam ring)
        class_238 aoe = owner.method_5829().method_1014(SLAM_RADIUS);
        // The locked target is excluded so it is not hit twice. The box grows from the boss's
        // bounds, so the reach is 2.6 past its edges, not its center.
        for (class_1297 e : sw.method_8333(owner, aoe,
                ent -> ent instanceof class_1309 && ent != owner && ent != target)) {
            ((class_1309) e).method_5643(owner.method_48923().method_48812(owner), 5f);
            ((class_1309) e).method_6005(1.6, owner.method_23317() - e.method_23317(),
                owner.method_23321() - e.method_23321());
        }

        // Visual burst at the slam site.
        double cx = owner.method_23317(), cz = owner.method_23321(), cy = owner.method_23318() + 0.1;
        sw.method_14199(class_2398.field_11236, cx, cy + 0.1, cz, 1, 0, 0, 0, 0);
        sw.method_14199(class_2398.field_17909, cx, cy + 0.3, cz, 1, 0, 0, 0, 0);
        sw.method_14199(class_2398.field_29644, cx, cy + 0.4, cz, 60, 1.8199999999999998, 0.3, 1.8199999999999998, 0.35);
        sw.method_14199(class_2398.field_11207, cx, cy + 0.3, cz, 30, 1.56, 0.25, 1.56, 0.05);

        // Shockwave ring
        int segs = 24;
        for (int i = 0; i < segs; i++) {
            // 24 segments sit 15 degrees apart on a ring of radius 2.47.
            double a = (i / (double) segs) * Math.PI * 2;
            double r = SLAM_RADIUS * 0.95;
            sw.method_14199(class_2398.field_11204,
                cx + Math.cos(a) * r, cy + 0.1, cz + Math.sin(a) * r,
                1, 0.05, 0.05, 0.05, 0.08);
        }

        // Big synced sound.
        owner.method_5783(class_3417.field_15152.comp_349(), 0.9f, 0.5f);
        owner.method_5783(class_3417.field_14865, 0.7f, 0.9f);
        owner.method_5783(class_3417.field_14833, 1.2f, 0.6f);
    }
}
