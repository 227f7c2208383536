package com.zalrevik;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

/**
 * Hand cannon. Two modes:
 *  - Tap right-click: instant beam, the cannon's standard hitscan shot.
 *    60-tick cooldown.
 *  - Sneak + right-click starts charging; release after 20+ ticks fires a
 *    charged beam — bigger range, higher damage, wider hit area and a denser
 *    visible trail. Cooldown scales with charge up to 140 ticks.
 * Both shots beam along the player's view ray with block-hit clamping (so walls
 * still hide mobs behind them), damaging and igniting every living entity the
 * beam passes through.
 */
public class ThunderCannonItem extends class_1792 {

    // Tap (regular) shot
    private static final double BEAM_RANGE      = 28.0;
    /**
     * Tap-shot values are also the zero-charge base that the charged shot interpolates from.
     */
    private static final float  BEAM_DAMAGE     = 9.0f;     // ≈ 4.5 hearts
    private static final int    COOLDOWN_TICKS  = 60;       // 3 seconds

    // Charged shot scaling — ramps linearly between MIN and FULL ticks of charge.
    private static final int    CHARGE_MIN_TICKS        = 20;
    /**
     * Charge is held/50 from zero ticks, so the weakest charged release (20 ticks) already sits at
     * 0.4 of the way to the maximums.
     */
    private static final int    CHARGE_FULL_TICKS       = 50;
    private static final double CHARGED_RANGE_MAX       = 56.0;
    private static final float  CHARGED_DAMAGE_MAX      = 28.0f;    // ≈ 14 hearts
    private static final int    CHARGED_COOLDOWN_TICKS  = 140;

    public ThunderCannonItem(class_1792.class_1793 props) {
        super(props);
    }

    /**
     * The cooldown check comes first, so neither the tap shot nor the start of a charge can happen
     * while cooling down.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }
        // Sneaking only starts the hold. Cooldown and durability are applied at release, so
        // starting a charge costs nothing.
        if (player.method_5715()) {
            player.method_6019(hand);
            if (level instanceof class_3218 sl) {
                sl.method_8396(null, player.method_24515(),
                    class_3417.field_15045, class_3419.field_15248, 0.6f, 0.4f);
            }
            return class_1271.method_22428(stack);
        }
        // Only the beam is limited to one side. Cooldown and the 2-point durability cost are
        // applied on both sides.
        if (!level.method_8608()) {
            fireBeam(level, player, BEAM_RANGE, BEAM_DAMAGE, 0.6, false);
        }
        player.method_7357().method_7906(this, COOLDOWN_TICKS);
        // The durability slot follows the hand that used the item.
        class_1304 slot = hand == class_1268.field_5808
            ? class_1304.field_6173 : class_1304.field_6171;
        stack.method_7970(2, player, slot);
        return class_1271.method_22427(stack);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // Both charge methods compute held as this value minus the remaining count, so all three
        // must agree on 72000.
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    /**
     * Emits a steadily-building particle volley at the muzzle while charging.
     * Server-side only — particles automatically render on every client.
     * Intensity scales with hold time so the player can see the cannon
     * loading up.
     */
    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        if (!(level instanceof class_3218 sl)) return;
        int held = method_7881(stack, entity) - remainingUseDuration;
        // Runs every 4th tick. The count grows from 1 at t=0 to 5 at t=1 (held ≥ 50).
        if (held % 4 == 0) {
            class_243 pos = entity.method_19538().method_1031(0, entity.method_17682() * 0.6, 0);
            class_243 dir = entity.method_5720();
            class_243 muzzle = pos.method_1019(dir.method_1021(0.8));
            // Particle density ramps with charge progress.
            float t = Math.min(1f, held / (float) CHARGE_FULL_TICKS);
            int particleCount = 1 + (int)(t * 4);
            sl.method_14199(class_2398.field_29644,
                muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, particleCount,
                0.15, 0.15, 0.15, 0.05);
            // At full charge, layer in a few extra particles for a "primed" look.
            if (t >= 1f && held % 8 == 0) {
                sl.method_14199(class_2398.field_11207,
                    muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 3,
                    0.2, 0.2, 0.2, 0.02);
            }
        }
        // Tick-50 milestone: full charge reached. Play charged sound.
        if (held == CHARGE_FULL_TICKS) {
            level.method_8396(null, entity.method_24515(),
                class_3417.field_14703, class_3419.field_15248, 0.8f, 1.4f);
        }
    }

    /**
     * Released after minimum charge — fires the charged beam. Damage,
     * range, width and cooldown all scale with charge duration.
     * Below the minimum threshold the release is a no-op so accidental taps
     * never consume the heavy cooldown.
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int remainingUseDuration) {
        if (!(entity instanceof class_1657 player)) return;
        int held = method_7881(stack, player) - remainingUseDuration;
        // A release before 20 ticks returns here, with no cooldown or durability cost.
        if (held < CHARGE_MIN_TICKS) return;
        float charge = Math.min(1f, held / (float) CHARGE_FULL_TICKS);
        // Example: held=35 gives charge 0.7, range 28+28×0.7=47.6, damage 9+19×0.7=22.3 and width
        // 1.16.
        double range    = BEAM_RANGE + (CHARGED_RANGE_MAX - BEAM_RANGE) * charge;
        float  damage   = BEAM_DAMAGE + (CHARGED_DAMAGE_MAX - BEAM_DAMAGE) * charge;
        double visWidth = 0.6 + 0.8 * charge;     // wider bolt at full charge
        if (!level.method_8608()) {
            fireBeam(level, player, range, damage, visWidth, true);
        }
        // Example: charge 0.7 gives 60+(int)(80×0.7)=116 ticks. Full charge gives 140.
        int cd = COOLDOWN_TICKS + (int)((CHARGED_COOLDOWN_TICKS - COOLDOWN_TICKS) * charge);
        player.method_7357().method_7906(this, cd);
        class_1304 slot = player.method_6058() == class_1268.field_5808
            ? class_1304.field_6173 : class_1304.field_6171;
        // A full charge costs 6 durability and a partial one costs 4.
        stack.method_7970(charge >= 1f ? 6 : 4, player, slot);
    }

    private void fireBeam(class_1937 level, class_1657 player, double range, float damage,
                          double widthInflate, boolean charged) {
        if (!(level instanceof class_3218 sl)) return;
        class_243 origin = player.method_33571();
        class_243 dir    = player.method_5828(1.0f);
        class_243 endRaw = origin.method_1019(dir.method_1021(range));
        class_239 blockHit = level.method_17742(new class_3959(
            origin, endRaw,
            class_3959.class_3960.field_17558,
            class_3959.class_242.field_1348,
            player));
        // The beam end is clamped to the block hit, so the entity search and the trail both stop
        // at walls.
        class_243 end = blockHit.method_17783() == class_239.class_240.field_1332
            ? blockHit.method_17784() : endRaw;
        // The broad box covers the whole segment. Each candidate is then tested exactly against
        // the ray below.
        class_238 searchBox = new class_238(origin, end).method_1014(widthInflate);
        List<class_1297> nearby = level.method_8333(player, searchBox,
            e -> e instanceof class_1309 && e != player);
        for (class_1297 e : nearby) {
            // A hitbox grows by 0.7 of the width, e.g. 0.42 per side on a tap shot. Any
            // intersecting entity takes full damage, with no falloff along the beam.
            class_238 hitbox = e.method_5829().method_1014(widthInflate * 0.7);
            if (hitbox.method_992(origin, end).isPresent()) {
                class_1309 le = (class_1309) e;
                le.method_5643(level.method_48963().method_48809(), damage);
                le.method_20803(80);
            }
        }
        // ---- Visual trail ----
        // Walk along the ray, spawn trail particles at ~6 points per block.
        // Charged shots bump density (12/block) and add orbiting spark
        // particles around the beam axis so they read as visually "fuller".
        class_243 path = end.method_1020(origin);
        double pathLen = path.method_1033();
        int density = charged ? 12 : 6;
        // A 28-block tap gives 168 steps. At least 4 are drawn even when a wall is point-blank.
        // i/steps stays below 1, so the last point falls short of end.
        int steps   = Math.max(4, (int)(pathLen * density));
        int rings   = charged ? 4 : 1;
        for (int i = 0; i < steps; i++) {
            class_243 p = origin.method_1019(path.method_1021(i / (double) steps));
            sl.method_14199(class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350, 1, 0.04, 0.04, 0.04, 0.0);
            if (charged) {
                // Corkscrew — visible rotation around the centerline so
                // the line reads as "charged" not just longer.
                for (int r = 0; r < rings; r++) {
                    // Consecutive rings differ by 0.7 rad, so the four points sit close together
                    // rather than evenly around the axis.
                    double ang = (i + r) * 0.7;
                    double rad = 0.45;
                    double ox = Math.cos(ang) * rad;
                    double oy = Math.sin(ang) * rad;
                    class_243 perp = orthogonal(dir).method_1021(ox).method_1019(secondOrthogonal(dir).method_1021(oy));
                    sl.method_14199(class_2398.field_29644,
                        p.field_1352 + perp.field_1352, p.field_1351 + perp.field_1351, p.field_1350 + perp.field_1350,
                        1, 0.05, 0.05, 0.05, 0.0);
                }
            } else {
                if (i % 2 == 0) {
                    sl.method_14199(class_2398.field_29644, p.field_1352, p.field_1351, p.field_1350, 1, 0.1, 0.1, 0.1, 0.0);
                }
            }
            if (i % 3 == 0) {
                sl.method_14199(class_2398.field_28479, p.field_1352, p.field_1351, p.field_1350, 1, 0.15, 0.15, 0.15, 0.0);
            }
        }
        // Muzzle flash at the origin, plus a burst at the termination of the beam
        // (block hit point or max range). Charged shots ring the impact with a dense burst.
        sl.method_14199(class_2398.field_17909, origin.field_1352, origin.field_1351, origin.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        sl.method_14199(class_2398.field_11236, end.field_1352, end.field_1351, end.field_1350,
            charged ? 4 : 1, charged ? 0.6 : 0.0, charged ? 0.6 : 0.0, charged ? 0.6 : 0.0, 0.0);
        sl.method_14199(class_2398.field_29644, end.field_1352, end.field_1351, end.field_1350,
            charged ? 80 : 30,
            charged ? 1.4 : 0.6, charged ? 1.4 : 0.6, charged ? 1.4 : 0.6,
            charged ? 0.4 : 0.2);
        // ---- Audio ----
        // Two layered sounds; charged shots play louder with a different pitch.
        level.method_8396(null, player.method_24515(),
            class_3417.field_14865, class_3419.field_15248,
            charged ? 1.4f : 0.7f, charged ? 0.7f : 1.5f);
        level.method_8396(null, player.method_24515(),
            class_3417.field_14703, class_3419.field_15248,
            charged ? 1.0f : 0.5f, charged ? 1.2f : 1.8f);
    }

    /** Returns a unit vector perpendicular to {@code v}, used to splay the corkscrew. */
    private static class_243 orthogonal(class_243 v) {
        // Near-vertical views switch to the x axis as the helper. A near-parallel cross product
        // would leave an almost-zero vector to normalize.
        class_243 up = Math.abs(v.field_1351) > 0.9 ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        class_243 cross = v.method_1036(up);
        return cross.method_1029();
    }

    private static class_243 secondOrthogonal(class_243 v) {
        // Perpendicular to both v and orthogonal(v), giving the second axis of the corkscrew
        // plane.
        return v.method_1036(orthogonal(v)).method_1029();
    }
}
