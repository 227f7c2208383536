package com.zalrevik;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

/**
 * Thunder Cannon Goal: Cannoneer activates a cannon built into its left arm.
 *
 * Phase breakdown (all ticks):
 *   0..25      - TRANSFORM UP: arm chamber charges with growing lightning particles
 *   25..60     - INITIAL CHARGE: rising lightning dance (particles grow intense)
 *   60..150    - FIRING: 3 shots × 30 ticks (charge + release)
 *   150..175   - TRANSFORM DOWN: chamber cools, cannon retracts
 *   Total: ~175 ticks fixed phase timeline.
 */
@SuppressWarnings("deprecation")
public class ThunderCannonGoal extends class_1352 {

    // Timeline constants - all phase durations in ticks
    private static final int TRANSFORM_UP_TICKS = 25;
    private static final int INITIAL_CHARGE_TICKS = 35;
    /**
     * CHARGE_PER_SHOT must stay below SHOT_INTERVAL. shotTick only runs from 0 to 29, so a larger
     * value never reaches the release tick and no shot fires.
     */
    private static final int CHARGE_PER_SHOT = 8;     // ticks to accumulate before each shot
    private static final int SHOT_INTERVAL = 30;      // ticks per shot slot
    private static final int SHOTS = 3;
    private static final int TRANSFORM_DOWN_TICKS = 25;
    private static final int COOLDOWN_AFTER = 100;    // ticks before next cannon use

    // Derived boundaries
    private static final int TRANSFORM_UP_END = TRANSFORM_UP_TICKS;
    private static final int INITIAL_CHARGE_END = TRANSFORM_UP_END + INITIAL_CHARGE_TICKS;
    /**
     * (8 + 30 - 8) * 3 = 90, so FIRING_END is 150 and transform down runs to 175. CHARGE_PER_SHOT
     * cancels out, so only SHOT_INTERVAL and SHOTS change the firing length.
     */
    private static final int FIRING_END = INITIAL_CHARGE_END + (CHARGE_PER_SHOT + SHOT_INTERVAL - CHARGE_PER_SHOT) * SHOTS;

    private static final double MIN_RANGE_SQ = 16.0;    // 4 blocks
    private static final double MAX_RANGE_SQ = 18.0 * 18.0;  // 18 blocks
    private static final double SHOT_RANGE = 22.0;

    private final ThunderHeavyInfantryEntity owner;
    private class_1309 target;
    private int phaseTick;
    private int cooldown;
    private int shotsFired;
    private boolean done;

    public ThunderCannonGoal(ThunderHeavyInfantryEntity owner) {
        this.owner = owner;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405,
                class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The cooldown holds the owner's age at which it ends. It is set COOLDOWN_AFTER ticks
        // ahead when a run completes.
        if (owner.field_6012 < cooldown) return false;
        class_1309 t = owner.method_5968();
        if (t == null || !t.method_5805()) return false;
        // Only when at medium distance — not too close (melee) not too far (walk)
        double distSq = owner.method_5858(t);
        // These are squared distances: 16 to 324 means 4 to 18 blocks.
        if (distSq < MIN_RANGE_SQ || distSq > MAX_RANGE_SQ) return false;
        if (!owner.method_6057(t)) return false;  // needs line of sight
        this.target = t;
        return true;
    }

    /**
     * The run lasts until phase 5 sets done, or until the target dies or is cleared.
     */
    @Override
    public boolean method_6266() { return !done && target != null && target.method_5805(); }

    @Override
    public void method_6269() {
        // Per-run counters restart here. The cooldown is left as it is, since the start check only
        // passes once it has run out.
        this.phaseTick = 0;
        this.shotsFired = 0;
        this.done = false;
        this.owner.method_5942().method_6340();
    }

    @Override
    public void method_6270() {
        // Clearing the state also covers runs that end early, such as when the target dies
        // mid-timeline. The barrel layer draws nothing at 0.
        owner.setCannonState(0);
        target = null;
        owner.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        if (target == null) return;
        owner.method_5988().method_6226(target, 30.0F, 30.0F);
        owner.method_5942().method_6340();

        // Off the server level the timeline still advances, but no state, sound, particle or shot
        // is produced and done is never set.
        if (!(owner.method_37908() instanceof class_3218 serverLevel)) { phaseTick++; return; }

        int firingTotal = FIRING_END - INITIAL_CHARGE_END;

        if (phaseTick < TRANSFORM_UP_END) {
            // PHASE 1: TRANSFORM UP - chamber charges up, lightning appears
            float t = (float) phaseTick / TRANSFORM_UP_TICKS;
            // max(1, ...) makes the first tick nonzero so the barrel shows at once. Tick 0 gives
            // 1, tick 24 gives (int)(0.96 * 20) = 19, and phase 2 then holds 20.
            owner.setCannonState(Math.max(1, (int)(t * ThunderHeavyInfantryEntity.CANNON_STATE_MAX)));
            // Buildup sound rising in pitch with charge
            if (phaseTick % 4 == 0) {
                // This plays every 4th tick. Pitch climbs from 0.7 at tick 0 to 1.084 at tick 24.
                serverLevel.method_8396(null, owner.method_24515(),
                        class_3417.field_14567,
                        class_3419.field_15251, 0.5F, 0.7F + t * 0.4F);
            }
            class_243 armTip = getArmTip();
            serverLevel.method_14199(class_2398.field_29644,
                    armTip.field_1352, armTip.field_1351, armTip.field_1350,
                    2, 0.2, 0.2, 0.2, 0.04);

        } else if (phaseTick < INITIAL_CHARGE_END) {
            // PHASE 2: INITIAL CHARGE - energy dance around tip
            owner.setCannonState(ThunderHeavyInfantryEntity.CANNON_STATE_MAX);
            int rel = phaseTick - TRANSFORM_UP_END;
            float t = (float) rel / INITIAL_CHARGE_TICKS;
            class_243 armTip = getArmTip();
            // Lightning dance: electric crackling all around the emitter
            int n = 2 + (int)(t * 6);
            // Across the phase the count grows from 2 to 7 and the radius shrinks from 0.4 to
            // about 0.13, so the cloud tightens on the tip.
            for (int i = 0; i < n; i++) {
                double r = 0.4 * (1.0 - t * 0.7);
                double dx = (serverLevel.field_9229.method_43058() - 0.5) * r;
                double dy = (serverLevel.field_9229.method_43058() - 0.5) * r;
                double dz = (serverLevel.field_9229.method_43058() - 0.5) * r;
                serverLevel.method_14199(class_2398.field_29644,
                        armTip.field_1352 + dx, armTip.field_1351 + dy, armTip.field_1350 + dz,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
            // Extra particles from tip
            serverLevel.method_14199(class_2398.field_11207,
                    armTip.field_1352, armTip.field_1351, armTip.field_1350,
                    1 + (int)(t * 2), 0.1, 0.1, 0.1, 0.01);
            if (rel % 7 == 0) {
                serverLevel.method_8396(null, owner.method_24515(),
                        class_3417.field_14865,
                        class_3419.field_15251, 0.3F, 1.4F + t * 0.5F);
            }

        } else if (phaseTick < INITIAL_CHARGE_END + firingTotal) {
            // PHASE 3: FIRING - 3 shots × 30 ticks each
            owner.setCannonState(ThunderHeavyInfantryEntity.CANNON_STATE_MAX);
            int rel = phaseTick - INITIAL_CHARGE_END;
            // Each 30-tick slot charges on ticks 0 to 7, fires on tick 8 and waits on ticks 9 to
            // 29. Shots fall at phaseTick 68, 98 and 128.
            int shotTick = rel % SHOT_INTERVAL;

            if (shotTick < CHARGE_PER_SHOT) {
                // Per-shot charging: particles converge on the tip, building up
                class_243 armTip = getArmTip();
                float intensity = shotTick / (float) CHARGE_PER_SHOT;
                // The count runs from 1 to 4 and the radius from 0.3 down to about 0.14 at
                // shotTick 7, where intensity is 0.875.
                int n = 1 + (int)(intensity * 4);
                for (int i = 0; i < n; i++) {
                    double r = 0.3 * (1.0 - intensity * 0.6);
                    double dx = (serverLevel.field_9229.method_43058() - 0.5) * r;
                    double dy = (serverLevel.field_9229.method_43058() - 0.5) * r;
                    double dz = (serverLevel.field_9229.method_43058() - 0.5) * r;
                    serverLevel.method_14199(class_2398.field_29644,
                            armTip.field_1352 + dx, armTip.field_1351 + dy, armTip.field_1350 + dz,
                            1, 0.0, 0.0, 0.0, 0.0);
                }
                // Extra particles near end of charge phase
                if (intensity > 0.4F) {
                    // intensity > 0.4 holds for shotTick 4 to 7.
                    serverLevel.method_14199(class_2398.field_11207,
                            armTip.field_1352, armTip.field_1351, armTip.field_1350,
                            1, 0.05, 0.05, 0.05, 0.01);
                }
                if (shotTick == 0) {
                    serverLevel.method_8396(null, owner.method_24515(),
                            class_3417.field_14865,
                            class_3419.field_15251, 0.25F, 1.8F);
                }
            } else if (shotTick == CHARGE_PER_SHOT) {
                // RELEASE: the shot
                fireShot(serverLevel);
                shotsFired++;
            }
            // shotTick > CHARGE_PER_SHOT: just wait for next shot window

        } else if (phaseTick < INITIAL_CHARGE_END + firingTotal + TRANSFORM_DOWN_TICKS) {
            // PHASE 4: TRANSFORM DOWN - chamber cools, cannon retracts
            int rel = phaseTick - INITIAL_CHARGE_END - firingTotal;
            float t = (float) rel / TRANSFORM_DOWN_TICKS;
            // Rel 0 gives 20, rel 23 gives 1 and rel 24 gives 0, so the barrel is gone before
            // phase 5.
            owner.setCannonState(Math.max(0, (int)((1 - t) * ThunderHeavyInfantryEntity.CANNON_STATE_MAX)));
            // Cooling sound falling in pitch
            if (rel % 4 == 0) {
                // Pitch falls from 1.1 at rel 0 to 0.812 at rel 24.
                serverLevel.method_8396(null, owner.method_24515(),
                        class_3417.field_14819,
                        class_3419.field_15251, 0.5F, 1.1F - t * 0.3F);
            }

        } else {
            // PHASE 5: DONE
            owner.setCannonState(0);
            // This is reached at phaseTick 175. The continue check then fails, and the cooldown
            // runs from here.
            done = true;
            cooldown = owner.field_6012 + COOLDOWN_AFTER;
        }

        phaseTick++;
    }

    /** Approximate arm tip position in world space */
    private class_243 getArmTip() {
        class_243 forward = owner.method_5720();
        // right is horizontal and perpendicular to the look vector, and the -0.70 multiple below
        // moves the tip to the opposite side.
        class_243 right = forward.method_1036(new class_243(0, 1, 0)).method_1029();
        // Cannon tip extends ~1.8 blocks forward from entity center, offset left
        return owner.method_19538()
                .method_1019(forward.method_1021(1.8))
                .method_1019(right.method_1021(-0.70))  // toward the left arm
                .method_1031(0, owner.method_17682() * 0.55, 0);
    }

    private void fireShot(class_3218 serverLevel) {
        class_243 origin = getArmTip();
        class_243 targetCenter = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);

        // Aim spread grows with target horizontal speed
        class_243 vel = target.method_18798();
        double horizSpeed = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350);
        // A stationary target gets spread 0.45, so offsets stay within ±0.225 sideways and ±0.09
        // vertically. A horizontal speed of 0.1 gives 1.15, within ±0.575.
        double spread = 0.45 + horizSpeed * 7.0;  // faster target = wider spread

        double offX = (serverLevel.field_9229.method_43058() - 0.5) * spread;
        double offY = (serverLevel.field_9229.method_43058() - 0.5) * spread * 0.4;
        double offZ = (serverLevel.field_9229.method_43058() - 0.5) * spread;
        class_243 aimPoint = targetCenter.method_1031(offX, offY, offZ);

        class_243 dir = aimPoint.method_1020(origin);
        double len = dir.method_1033();
        // This avoids dividing by a near-zero length. Such a shot is dropped with no trail, sound
        // or damage.
        if (len < 0.01) return;
        dir = dir.method_1021(1.0 / len);

        class_243 endRaw = origin.method_1019(dir.method_1021(SHOT_RANGE));

        // Raycast against blocks first (cannon doesn't go through walls)
        class_239 blockHit = serverLevel.method_17742(
                new class_3959(origin, endRaw, class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, owner));
        // A block hit shortens the beam, so entities behind the wall fall outside both the search
        // box and the clip test.
        class_243 end = (blockHit.method_17783() == class_239.class_240.field_1332)
                ? blockHit.method_17784() : endRaw;

        // Find target entity in beam
        class_238 box = new class_238(origin, end).method_1014(0.4);
        class_1309 hit = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : serverLevel.method_8333(owner, box,
                ent -> ent instanceof class_1309 && ent != owner && !owner.method_5722(ent))) {
            // Hitboxes grow by 0.3 so near misses still connect. The nearest clip point along the
            // beam wins, so one shot strikes at most one entity.
            class_238 hitbox = e.method_5829().method_1014(0.3);
            Optional<class_243> clipOpt = hitbox.method_992(origin, end);
            if (clipOpt.isPresent()) {
                double d = origin.method_1025(clipOpt.get());
                if (d < bestDist) { bestDist = d; hit = (class_1309) e; }
            }
        }

        // Draw beam trail from muzzle
        class_243 trailEnd = hit != null ? hit.method_19538().method_1031(0, hit.method_17682() * 0.5, 0) : end;
        class_243 path = trailEnd.method_1020(origin);
        double trailLen = path.method_1033();
        // This gives about 3 particles per block and at least 2: a 12-block trail gives 36. The
        // loop stops short of trailEnd itself.
        int steps = Math.max(2, (int)(trailLen * 3));
        for (int i = 0; i < steps; i++) {
            class_243 p = origin.method_1019(path.method_1021(i / (double) steps));
            serverLevel.method_14199(class_2398.field_29644,
                    p.field_1352, p.field_1351, p.field_1350,
                    1, 0.04, 0.04, 0.04, 0.02);
        }
        // Muzzle flash
        serverLevel.method_14199(class_2398.field_17909,
                origin.field_1352, origin.field_1351, origin.field_1350,
                1, 0.0, 0.0, 0.0, 0.0);

        // Shot sound
        owner.method_5783(class_3417.field_15152.comp_349(), 0.7F, 1.5F);

        // Hit damage
        if (hit != null) {
            LightningHelper.strikeAtEntity(serverLevel, hit, 13.0F, owner, 0);
            serverLevel.method_14199(class_2398.field_11236,
                    hit.method_23317(), hit.method_23318() + 0.5, hit.method_23321(),
                    1, 0.0, 0, 0, 0.0);
        }
    }
}
