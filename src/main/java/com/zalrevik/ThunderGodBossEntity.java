/*
 * A hostile boss mob that runs all of its behaviour on the server tick: it refreshes a boss bar,
 * counts down four attack cooldowns, draws ambient particles, and then either advances the beam
 * state machine or fires whichever of smite, nova or summon is ready. Beam state is kept twice, as
 * int countdowns (beamTelegraph, beamTimer) and as synced boolean flags; startBeamCharge,
 * startBeamFire, endBeam and cancelBeam are the only places that change both, so they stay in
 * step. lockedBeamDir is set once when firing begins and is read by every later tickBeam call.
 * Boss bar viewers are re-synced every 20 ticks and after damage. On death the server places two
 * chests with fixed loot.
 */
package com.zalrevik;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

/**
 * The Thunder God boss. A boss bar tracks players within range; its attacks
 * are a smite on the target, a lightning nova on nearby enemies, and below
 * 50% HP a lock-on lightning beam and summoned reinforcements. On death it
 * leaves two reward chests.
 */
public class ThunderGodBossEntity extends class_1588 {
    /**
     * Synced flag, default false, set to true and back to false inside fireSmite and
     * fireLightningNova.
     */
    private static final class_2940<Boolean> CHARGING =
            class_2945.method_12791(ThunderGodBossEntity.class, class_2943.field_13323);

    // Lightning Beam phases. On BEAM_TELEGRAPH we hold still and show charge
    // vfx; on BEAMING we fire a continuous beam along the locked direction.
    private static final class_2940<Boolean> BEAMING =
            class_2945.method_12791(ThunderGodBossEntity.class, class_2943.field_13323);
    /**
     * The two beam flags let isBeamingOrTelegraph answer from synced data rather than from the
     * server-only countdown fields.
     */
    private static final class_2940<Boolean> BEAM_TELEGRAPH =
            class_2945.method_12791(ThunderGodBossEntity.class, class_2943.field_13323);
    /**
     * Tick counts: a charge lasts 40 ticks, firing lasts 100, then endBeam or cancelBeam sets a
     * 60-tick cooldown, which method_6007 counts down before the next charge may start.
     */
    public static final int BEAM_TELEGRAPH_TICKS = 40;  // 2.0s charge
    public static final int BEAM_DURATION = 100;         // 5s beam
    public static final int BEAM_COOLDOWN = 60;
    /**
     * Used both as the distance under which a charge may start and as the full ray length in
     * tickBeam.
     */
    public static final double BEAM_RANGE = 32.0;

    /**
     * Starting cooldowns in ticks, so no smite for the first 100 server ticks after spawn; after
     * firing they are reset to 120, 220 and 600.
     */
    private int smiteCooldown = 100;
    private int novaCooldown = 200;
    private int summonCooldown = 400;
    /**
     * Never both nonzero: startBeamFire zeroes beamTelegraph before setting beamTimer.
     */
    private int beamTelegraph = 0;   // counts down; 0 = not telegraphing
    private int beamTimer = 0;       // counts down; 0 = not beaming
    private int beamCooldown = 0;
    /**
     * Non-null only between startBeamFire and endBeam or cancelBeam.
     */
    private class_243 lockedBeamDir = null;

    /**
     * Progress is fed health divided by max health each tick; viewers are managed by
     * syncBossBarPlayers and the two player hooks below.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(
            class_2561.method_43471("entity.thunder_axe.thunder_god_boss"),
            class_1259.class_1260.field_5782,
            class_1259.class_1261.field_5795)
            .method_5406(true)
            .method_5410(true);

    public ThunderGodBossEntity(class_1299<? extends ThunderGodBossEntity> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 150;
    }

    /**
     * Starts from the superclass's default attribute builder and sets seven attribute values; each
     * method_26868 call adds or overrides one entry.
     */
    public static class_5132.class_5133 createGodAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 360.0)
                .method_26868(class_5134.field_23721, 22.0)
                .method_26868(class_5134.field_23724, 0.0)
                .method_26868(class_5134.field_23725, 0.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 56.0);
    }

    /**
     * Damage reductions on the boss never remove more than 30% of the
     * incoming damage.
     */
    @Override
    protected float method_6132(class_1282 source, float damage) {
        // Whatever reductions the superclass applies, at least 70% of the raw amount gets through:
        // for 20 damage reduced to 8 by super, max(8, 14) returns 14.
        float reduced = super.method_6132(source, damage);
        return Math.max(reduced, damage * 0.7f);
    }

    public int method_6096() {
        return 4;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // All three flags start false, so a new boss is neither charging, telegraphing nor
        // beaming.
        super.method_5693(builder);
        builder.method_56912(CHARGING, false);
        builder.method_56912(BEAMING, false);
        builder.method_56912(BEAM_TELEGRAPH, false);
    }

    public boolean isCharging() { return this.field_6011.method_12789(CHARGING); }
    private void setCharging(boolean value) { this.field_6011.method_12778(CHARGING, value); }

    public boolean isBeaming() { return this.field_6011.method_12789(BEAMING); }
    private void setBeaming(boolean value) { this.field_6011.method_12778(BEAMING, value); }

    public boolean isBeamTelegraph() { return this.field_6011.method_12789(BEAM_TELEGRAPH); }
    private void setBeamTelegraph(boolean value) { this.field_6011.method_12778(BEAM_TELEGRAPH, value); }

    /**
     * Read each tick by method_6007 to root the boss horizontally during both beam phases.
     */
    public boolean isBeamingOrTelegraph() { return isBeaming() || isBeamTelegraph(); }

    protected void method_5959() {
        // field_6201 receives the behaviour entries and field_6185 the entries that choose a
        // target; the target later read through method_5968 drives every attack.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.85));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 20.0f));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    // Never attacked by our own faction
    @Override
    public boolean method_5722(class_1297 entity) {
        // Besides comparing identity, the check accepts any instance of the six listed types. The
        // beam and nova filters negate it, so these types are never hit by those attacks.
        if (entity == this) return true;
        if (entity instanceof ThunderGodBossEntity) return true;
        if (entity instanceof ThunderShadowBossEntity) return true;
        if (entity instanceof ThunderGuardianEntity) return true;
        if (entity instanceof ThunderHeavyInfantryEntity) return true;
        if (entity instanceof ThunderWraithEntity) return true;
        if (entity instanceof ThunderSkeletonEntity) return true;
        return false;
    }

    public boolean method_5753() { return true; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // On a successful hit on the server, the bar's progress and viewers are refreshed at once
        // instead of waiting for the 20-tick sync; at 180 of 360 health the bar reads 0.5.
        boolean result = super.method_5643(source, amount);
        if (result && !method_37908().method_8608()) {
            bossEvent.method_5408(method_6032() / method_6063());
            syncBossBarPlayers();
        }
        return result;
    }

    // Lightning without a channeling player heals the boss instead of
    // hurting it; other lightning is handled normally.
    @Override
    public void method_5800(class_3218 level, class_1538 lightning) {
        // The heal path does not call super, so no superclass lightning handling happens for
        // unowned bolts; each such bolt restores 8.0 health.
        if (lightning.method_35052() == null) {
            this.method_6025(8.0f);
        } else {
            super.method_5800(level, lightning);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Effects run only when super reports the hit landed and the world is a server level.
        boolean result = super.method_6121(target);
        if (result && method_37908() instanceof class_3218 sl) {
            // Impact sparks and a visual bolt on every successful hit
            sl.method_14199(class_2398.field_29644,
                    target.method_23317(), target.method_23318() + 0.5, target.method_23321(),
                    40, 0.6, 0.6, 0.6, 0.30);
            sl.method_14199(class_2398.field_11207,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    15, 0.5, 0.5, 0.5, 0.05);
            LightningHelper.spawnVisualBolt(sl, target.method_23317(), target.method_23318(), target.method_23321(), this);
            if (target instanceof class_1309 living) {
                // Non-living targets get only the particles and the visual bolt; living ones get a
                // 200-tick effect at amplifier 0.
                living.method_6092(new class_1293(class_1294.field_5912, 200, 0, false, true, true));
            }
        }
        return result;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Everything below is server-side: a client tick stops right after super.
        if (method_37908().method_8608()) return;

        if (method_37908() instanceof class_3218 sl) {
            // Progress is set every tick, but viewer membership only when the age counter
            // field_6012 is a multiple of 20.
            bossEvent.method_5408(method_6032() / method_6063());
            if (field_6012 % 20 == 0) syncBossBarPlayers();

            // Tick cooldowns
            if (smiteCooldown > 0) smiteCooldown--;
            if (novaCooldown > 0) novaCooldown--;
            if (summonCooldown > 0) summonCooldown--;
            if (beamCooldown > 0) beamCooldown--;

            // While beaming or telegraphing, freeze movement horizontally.
            if (isBeamingOrTelegraph()) {
                // Only the x and z velocity are zeroed, so the boss still falls while rooted;
                // stopping navigation keeps pathing from moving it again.
                method_18799(method_18798().method_18805(0.0, 1.0, 0.0));
                this.method_5942().method_6340();
            }

            // Ambient thunder while the boss has a target
            if (this.method_5968() != null) {
                // The two intervals line up every 600 ticks, when both sounds play on the same
                // tick.
                if (field_6012 % 120 == 0) {
                    this.method_5783(class_3417.field_15045, 2.0f, 0.6f);
                }
                if (field_6012 % 200 == 0) {
                    this.method_5783(class_3417.field_19167, 1.5f, 0.5f);
                }
            }

            // Tight 8-point halo at torso — crackling corona
            if (field_6012 % 2 == 0) {
                // Eight points 45 degrees apart on a 1.6-block circle at mid-height. The phase
                // turns once every 80 ticks: at age 20 it is π/2, so point 0 sits 1.6 blocks along
                // +z. Each point bobs up to 0.6 blocks vertically.
                double cy = this.method_23318() + this.method_17682() * 0.5;
                double radius = 1.6;
                double angleStep = Math.PI / 4;
                float phase = (field_6012 % 80) / 80.0f * (float) Math.PI * 2.0f;
                for (int i = 0; i < 8; i++) {
                    double a = i * angleStep + phase;
                    double px = this.method_23317() + Math.cos(a) * radius;
                    double pz = this.method_23321() + Math.sin(a) * radius;
                    double py = cy + Math.sin(field_6012 * 0.15 + i) * 0.6;
                    sl.method_14199(class_2398.field_11207, px, py, pz, 1, 0, 0, 0, 0);
                }
                sl.method_14199(class_2398.field_29644,
                        this.method_23317(), cy, this.method_23321(),
                        4, 0.9, 0.9, 0.9, 0.15);
            }

            // Crackle around the upper body
            if (field_6012 % 6 == 0) {
                // Runs every 6 ticks at 70% of the entity's height.
                sl.method_14199(class_2398.field_11248,
                        this.method_23317(), this.method_23318() + this.method_17682() * 0.7, this.method_23321(),
                        2, 0.7, 0.5, 0.7, 0.02);
            }

            class_1309 target = this.method_5968();
            if (target == null) {
                // Cancel any in-flight beam once the target is lost
                if (beamTimer > 0 || beamTelegraph > 0) cancelBeam();
                return;
            }

            double dist = this.method_5739(target);
            // True at or below half of max health, e.g. 180 of 360.
            boolean halfHp = this.method_6032() <= this.method_6063() * 0.5f;

            // Beam state machine takes priority over everything else — while the
            // god is charging or firing, it's stationary and focused.
            if (beamTelegraph > 0) {
                // Visuals come first, then the countdown; on the tick it reaches 0 the beam fires,
                // aimed at whatever the current target is. A 40-tick charge therefore gives 40
                // tickBeamTelegraph calls, followed by 100 tickBeam calls.
                tickBeamTelegraph(sl, target);
                beamTelegraph--;
                if (beamTelegraph == 0) startBeamFire(target);
                return;
            }
            // Each branch returns, so no other attack can start during a beam phase.
            if (beamTimer > 0) {
                tickBeam(sl, target);
                beamTimer--;
                if (beamTimer == 0) endBeam();
                return;
            }

            // Below 50% HP, start charging the lock-on beam when the target is in range.
            if (halfHp && beamCooldown <= 0 && dist < BEAM_RANGE) {
                // Returning here means no smite or nova is fired on the tick a charge begins.
                startBeamCharge();
                return;
            }

            // Smite and nova are checked independently and can both fire on one tick; summoning
            // needs only half health, not distance.
            if (smiteCooldown <= 0 && dist < 24) {
                fireSmite(sl, target);
                smiteCooldown = 120;
            }
            if (novaCooldown <= 0 && dist < 20) {
                fireLightningNova(sl);
                novaCooldown = 220;
            }
            // Below 50% HP, summon two guardians every 30s
            if (summonCooldown <= 0 && halfHp) {
                summonReinforcements(sl);
                summonCooldown = 600;
            }
        }
    }

    // ---- Lightning Beam logic ------------------------------------------------

    private void startBeamCharge() {
        // Flag and counter are set together so that clients and the server agree on the phase.
        setBeamTelegraph(true);
        beamTelegraph = BEAM_TELEGRAPH_TICKS;
        // Sound cues the player that something massive is coming.
        this.method_5783(class_3417.field_14703, 2.5f, 0.5f);
        this.method_5783(class_3417.field_14865, 2.0f, 0.4f);
    }

    private void startBeamFire(class_1309 target) {
        setBeamTelegraph(false);
        beamTelegraph = 0;
        setBeaming(true);
        beamTimer = BEAM_DURATION;
        // Lock direction from current position + target; subsequent ticks read
        // this stored dir so head/target can't reaim the beam.
        class_243 origin = beamOrigin();
        class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0).method_1020(origin);
        lockedBeamDir = toTarget.method_1027() < 0.001 ? new class_243(0, 0, 1) : toTarget.method_1029();
        // Snap body/head to the locked direction so the beam appears to fire
        // straight out of the god's center-mass.
        float yaw = (float) Math.toDegrees(Math.atan2(-lockedBeamDir.field_1352, lockedBeamDir.field_1350));
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;
        this.method_5783(class_3417.field_14865, 3.0f, 0.7f);
    }

    private void endBeam() {
        // Clears the locked direction and starts the cooldown, so tickBeam is not reached again
        // until a new charge completes.
        setBeaming(false);
        beamTimer = 0;
        beamCooldown = BEAM_COOLDOWN;
        lockedBeamDir = null;
        this.method_5783(class_3417.field_19344, 1.5f, 0.6f);
    }

    private void cancelBeam() {
        // Same reset as endBeam, but it also clears the telegraph phase and plays no sound.
        setBeamTelegraph(false);
        setBeaming(false);
        beamTelegraph = 0;
        beamTimer = 0;
        beamCooldown = BEAM_COOLDOWN;
        lockedBeamDir = null;
    }

    private class_243 beamOrigin() {
        // Beam origin sits at 65% of the entity's height above its feet.
        return new class_243(this.method_23317(), this.method_23318() + this.method_17682() * 0.65, this.method_23321());
    }

    private void tickBeamTelegraph(class_3218 sl, class_1309 target) {
        // Keep the god's body rooted and aimed at the target so the player reads
        // an obvious cue during the 2-second charge.
        class_243 origin = beamOrigin();
        class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0).method_1020(origin);
        class_243 dir = toTarget.method_1027() < 0.001 ? new class_243(0, 0, 1) : toTarget.method_1029();
        float yaw = (float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350));
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;
        // The yaw is recomputed every tick, so the boss tracks a moving target for the whole
        // charge, unlike the fixed aim of the firing phase.
        this.method_5988().method_6226(target, 360f, 360f);

        if (field_6012 % 2 == 0) {
            // Ring of sparks at chest height that spins faster as the charge completes.
            double radius = 2.4;
            // Spin grows from 0 on the first charge tick (beamTelegraph 40) to 39/40 on the last.
            // Because the phase is spin times 4π, the six-point ring turns almost twice, speeding
            // up visually.
            float spin = (BEAM_TELEGRAPH_TICKS - beamTelegraph) / (float) BEAM_TELEGRAPH_TICKS;
            float phase = spin * (float) Math.PI * 4.0f;
            for (int i = 0; i < 6; i++) {
                double a = i * (Math.PI / 3) + phase;
                double px = this.method_23317() + Math.cos(a) * radius;
                double pz = this.method_23321() + Math.sin(a) * radius;
                double py = this.method_23318() + this.method_17682() * 0.7;
                sl.method_14199(class_2398.field_11207, px, py, pz, 1, 0, 0, 0, 0);
            }
        }
        if (field_6012 % 8 == 0) {
            // Pitch rises with progress: 0.6 when beamTelegraph is 40, 0.9 at 20, approaching 1.2
            // near the end.
            this.method_5783(class_3417.field_15045, 1.2f, 0.6f + 0.6f * (1.0f - beamTelegraph / (float) BEAM_TELEGRAPH_TICKS));
        }
    }

    private void tickBeam(class_3218 sl, class_1309 target) {
        class_243 origin = beamOrigin();
        // Direction was locked at fire time — continue to honor it so the player
        // can strafe out of the beam, but can't pivot the beam mid-stream.
        class_243 dir = lockedBeamDir != null ? lockedBeamDir
                : target.method_19538().method_1031(0, target.method_17682() * 0.5, 0).method_1020(origin).method_1029();

        // Look along the beam direction.
        class_243 beamTarget = origin.method_1019(dir.method_1021(8.0));
        // The head looks at a point 8 blocks along the beam, not at the target.
        this.method_5988().method_19615(beamTarget);

        // Raycast the beam — stop at first solid block to avoid clipping walls.
        class_243 endRaw = origin.method_1019(dir.method_1021(BEAM_RANGE));
        // The ray is cast from the origin to the full 32-block end, excluding this entity; on a
        // block hit the beam is cut at the hit position.
        class_239 blockHit = sl.method_17742(new class_3959(
                origin, endRaw,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this));
        class_243 end = blockHit.method_17783() == class_239.class_240.field_1332 ? blockHit.method_17784() : endRaw;
        double actualLen = end.method_1020(origin).method_1033();

        // Particle column along the beam.
        int steps = (int) Math.min(actualLen * 4, 120);
        for (int i = 1; i <= steps; i++) {
            double t = i / (double) steps;
            double bx = origin.field_1352 + dir.field_1352 * actualLen * t;
            double by = origin.field_1351 + dir.field_1351 * actualLen * t;
            double bz = origin.field_1350 + dir.field_1350 * actualLen * t;
            sl.method_14199(class_2398.field_11207, bx, by, bz, 1, 0.06, 0.06, 0.06, 0);
            if (i % 3 == 0) {
                sl.method_14199(class_2398.field_29644, bx, by, bz, 1, 0.15, 0.15, 0.15, 0.05);
            }
        }
        // Impact particles at the beam end.
        sl.method_14199(class_2398.field_11236, end.field_1352, end.field_1351, end.field_1350, 1, 0, 0, 0, 0);
        sl.method_14199(class_2398.field_29644, end.field_1352, end.field_1351, end.field_1350, 4, 0.4, 0.4, 0.4, 0.15);

        // Damage pass: living entities whose slightly inflated hitbox the beam
        // segment crosses take damage every 5 ticks.
        class_238 box = new class_238(origin, end).method_1014(1.0);
        for (class_1297 e : sl.method_8333(this, box, ent ->
                ent instanceof class_1309 && ent != this && !this.method_5722(ent))) {
            class_238 hitbox = e.method_5829().method_1014(0.5);
            if (hitbox.method_992(origin, end).isPresent() && field_6012 % 5 == 0) {
                ((class_1309) e).method_5643(this.method_48923().method_48812(this), 6.0f);
            }
        }
        // A crackle sound every 10 ticks while firing.
        if (field_6012 % 10 == 0) {
            this.method_5783(class_3417.field_15045, 1.5f, 1.6f);
        }
    }

    private void fireSmite(class_3218 sl, class_1309 target) {
        setCharging(true);
        this.method_5783(class_3417.field_14865, 1.5f, 1.2f);
        // The position is read before the strike, so the scattered bolts land around where the
        // target stood.
        var targetPos = target.method_19538();
        LightningHelper.strikeAtEntity(sl, target, 17.0f, this, 0);
        // Extra visual bolts scattered around the target.
        for (int i = 0; i < 2; i++) {
            // Each offset is uniform in [-2, 2) on x and z; y stays at the target's feet.
            double offX = (this.field_5974.method_43058() - 0.5) * 4.0;
            double offZ = (this.field_5974.method_43058() - 0.5) * 4.0;
            LightningHelper.spawnVisualBolt(sl, targetPos.field_1352 + offX, targetPos.field_1351, targetPos.field_1350 + offZ, this);
        }
        setCharging(false);
    }

    private void fireLightningNova(class_3218 sl) {
        setCharging(true);
        this.method_5783(class_3417.field_14865, 2.0f, 0.5f);

        // Strike up to 3 random non-allied living entities within 16 blocks horizontally
        class_238 box = new class_238(
                this.method_23317() - 16, this.method_23318() - 4, this.method_23321() - 16,
                this.method_23317() + 16, this.method_23318() + 8, this.method_23321() + 16);
        List<class_1297> hostiles = sl.method_8333(this, box, entity ->
                entity instanceof class_1309 && entity != this && !this.method_5722(entity));
        // The shuffle is seeded from the entity's own random source. With no candidates, count is
        // 0 and only the burst below plays.
        Collections.shuffle(hostiles, new Random(this.field_5974.method_43055()));
        int count = Math.min(3, hostiles.size());
        for (int i = 0; i < count; i++) {
            LightningHelper.strikeAtEntity(sl, hostiles.get(i), 15.0f, this, 0);
        }
        // Burst at the god's position
        sl.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318() + 1, this.method_23321(),
                3, 1.2, 0.5, 1.2, 0);
        sl.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1, this.method_23321(),
                30, 1.2, 1.2, 1.2, 0.15);
        setCharging(false);
    }

    private void summonReinforcements(class_3218 sl) {
        this.method_5783(class_3417.field_14703, 1.5f, 1.0f);
        for (int i = 0; i < 2; i++) {
            // A null entity from the type skips that guardian, so fewer than two may appear.
            ThunderGuardianEntity g = ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE.method_5883(sl);
            if (g == null) continue;
            // Each guardian gets a random angle and a radius in [3, 6) around the boss, at the
            // boss's own y with no ground check.
            double angle = this.field_5974.method_43058() * Math.PI * 2.0;
            double r = 3.0 + this.field_5974.method_43058() * 3.0;
            double x = this.method_23317() + Math.cos(angle) * r;
            double z = this.method_23321() + Math.sin(angle) * r;
            g.method_5808(x, this.method_23318(), z, this.method_36454(), 0);
            // Initialised with the boss's local difficulty at its block position before it is
            // added to the world.
            g.method_5943(sl, sl.method_8404(this.method_24515()),
                    class_3730.field_16471, null);
            sl.method_14199(class_2398.field_11207, x, this.method_23318() + 1, z, 20, 0.3, 0.5, 0.3, 0.05);
            sl.method_8649(g);
        }
    }

    protected boolean method_23734() { return false; }

    protected void method_5964(class_5819 random, class_1266 difficulty) {
        // Five equipment slots are filled with mod items; then method_5946 receives 0.0f for every
        // slot value.
        this.method_5673(class_1304.field_6169, new class_1799(ZalreVikMod.THUNDER_HELMET));
        this.method_5673(class_1304.field_6174, new class_1799(ZalreVikMod.THUNDER_CHESTPLATE));
        this.method_5673(class_1304.field_6172, new class_1799(ZalreVikMod.THUNDER_LEGGINGS));
        this.method_5673(class_1304.field_6166, new class_1799(ZalreVikMod.THUNDER_BOOTS));
        this.method_5673(class_1304.field_6173, new class_1799(ZalreVikMod.THUNDER_AXE));
        for (class_1304 slot : class_1304.values()) {
            this.method_5946(slot, 0.0f);
        }
    }

    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 spawnType, class_1315 groupData) {
        // Equipment is applied before the superclass initialisation, on every call.
        method_5964(level.method_8409(), difficulty);
        return super.method_5943(level, difficulty, spawnType, groupData);
    }

    // ---- Boss bar player tracking ----

    private void syncBossBarPlayers() {
        // Existing viewers are copied into a set. Each server player within 200 blocks (squared
        // distance 40,000) for whom method_5805 is true is added if missing and struck from the
        // set. Whoever is left, such as a viewer now 250 blocks away, is removed.
        Set<class_3222> current = new HashSet<>(bossEvent.method_14092());
        double rangeSq = 200.0 * 200.0;
        for (class_1657 p : method_37908().method_18456()) {
            if (!(p instanceof class_3222 sp)) continue;
            if (sp.method_5858(this) <= rangeSq && sp.method_5805()) {
                if (!current.contains(sp)) bossEvent.method_14088(sp);
                current.remove(sp);
            }
        }
        for (class_3222 sp : current) bossEvent.method_14089(sp);
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Added directly here, but the next sync removes the player again if they fall outside the
        // 200-block rule.
        bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        bossEvent.method_14089(player);
    }

    @Override
    public void method_5665(class_2561 name) {
        super.method_5665(name);
        // Keeps the bar title equal to the entity's display name after a rename.
        bossEvent.method_5413(this.method_5476());
    }

    // ---- Death reward ----

    @Override
    public void method_6078(class_1282 source) {
        // Super runs first; the chests are placed only on the server.
        super.method_6078(source);
        if (method_37908().method_8608()) return;
        if (method_37908() instanceof class_3218 sl) {
            dropRewardChests(sl);
        }
    }

    /**
     * Place two reward chests near the god's death location. Each spot is
     * moved toward solid ground when one is found nearby.
     */
    private void dropRewardChests(class_3218 sl) {
        // Chest A starts from the death block and chest B from two blocks along method_10089. If
        // both searches land on the same cell, B moves one more step. Placement overwrites
        // whatever block is there.
        class_2680 chestState = class_2246.field_10034.method_9564();
        class_2338 basePos = this.method_24515();
        // Primary chest — soulstones + raw materials
        class_2338 chestAPos = findGroundedSpot(sl, basePos);
        class_2338 chestBPos = findGroundedSpot(sl, basePos.method_10089(2));
        // Avoid same-cell collision
        if (chestAPos.equals(chestBPos)) chestBPos = chestBPos.method_10078();

        sl.method_8652(chestAPos, chestState, 3);
        class_2586 beA = sl.method_8321(chestAPos);
        // Loot goes into fixed slots only when the placed block's entity is a chest; otherwise
        // that chest stays empty.
        if (beA instanceof class_2595 chestEntityA) {
            chestEntityA.method_5447(13, new class_1799(ZalreVikMod.THUNDER_GOD_SOUL, 2));
            chestEntityA.method_5447(11, new class_1799(ZalreVikMod.THUNDER_CRYSTAL, 64));
            chestEntityA.method_5447(15, new class_1799(ZalreVikMod.THUNDER_INGOT, 48));
        }
        sl.method_8652(chestBPos, chestState, 3);
        class_2586 beB = sl.method_8321(chestBPos);
        if (beB instanceof class_2595 chestEntityB) {
            chestEntityB.method_5447(10, new class_1799(class_1802.field_8477, 24));
            chestEntityB.method_5447(12, new class_1799(class_1802.field_8603, 4));
            chestEntityB.method_5447(14, new class_1799(class_1802.field_22020, 6));
            chestEntityB.method_5447(16, new class_1799(ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 16));
            chestEntityB.method_5447(4, new class_1799(class_1802.field_22018, 1));
        }

        // Particles and sound play at the boss's position, not at the chests.
        sl.method_14199(class_2398.field_17909,
                this.method_23317(), this.method_23318() + 1, this.method_23321(),
                3, 0.5, 0.5, 0.5, 0.0);
        sl.method_14199(class_2398.field_11207,
                this.method_23317(), this.method_23318() + 1, this.method_23321(),
                120, 2.5, 2.5, 2.5, 0.15);
        this.method_5783(class_3417.field_14703, 2.0f, 1.5f);
    }

    /**
     * Look for an air block resting on a solid one, stepping down through air
     * and up through blocks for at most 4 steps; falls back to the start.
     */
    private static class_2338 findGroundedSpot(class_3218 sl, class_2338 start) {
        // At most four positions are tested: the start and the results of the first three steps.
        // Air moves down and anything else moves up. Starting two blocks above ground, the first
        // step moves down and the next test succeeds. A position reached only by the fourth step
        // is never tested, and start is returned instead.
        class_2338 p = start;
        for (int i = 0; i < 4; i++) {
            if (sl.method_8320(p.method_10074()).method_51367() && sl.method_8320(p).method_26215()) return p;
            if (sl.method_8320(p).method_26215()) p = p.method_10074();
            else p = p.method_10084();
        }
        return start;
    }
}
