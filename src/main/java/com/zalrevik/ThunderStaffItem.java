/*
 * Implements a staff with two casts: a plain use fires an instant beam, while sneaking starts a
 * hold whose length sets the strength of a charged beam on release. The use handler either starts
 * the hold or runs castInstant on the server. The per-tick hold handler shows particles and sound
 * that grow with the charge. The release handler turns held ticks into an intensity from 0 to 1
 * and passes it to castCharged. Both casts raycast from the eye along the look direction, damage
 * and ignite living entities, spawn bolts through LightningHelper, draw a particle trail and queue
 * entries in the static LINGERING list, which tickLingering counts down.
 */
package com.zalrevik;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class ThunderStaffItem extends class_1792 {

    /**
     * Length in blocks of the instant beam and the base reach of the charged beam, before either
     * is cut short at the first block it meets.
     */
    public static final int RANGE = 20;

    /**
     * Extra reach added to the charged beam in proportion to intensity, so a full charge reaches
     * 20 + 16 = 36 blocks.
     */
    public static final int CHARGED_BONUS_RANGE = 16;

    /**
     * Cooldowns in ticks: 30 after an instant cast, 60 after a charged one; while either runs,
     * both the use and release handlers do nothing.
     */
    public static final int INSTANT_COOLDOWN = 30;
    public static final int CHARGED_COOLDOWN = 60;

    /**
     * Charge bounds in held ticks: releasing before 20 casts nothing, and intensity = ticks / 200
     * capped at 1.0, so 20 ticks give 0.1 and 100 ticks give 0.5.
     */
    public static final int MIN_CHARGE_TIME = 20;
    public static final int MAX_CHARGE_TIME = 200;

    /**
     * How many calls to tickLingering each new lingering spot survives.
     */
    public static final int LINGER_TICKS = 60;
    /**
     * Shared by all staff instances and all worlds: casts append to it, tickLingering removes
     * expired entries, and each entry keeps its dimension so it is drawn in the right world.
     */
    private static final List<LingeringStrike> LINGERING = new ArrayList<>();

    public ThunderStaffItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // While on cooldown the use fails before either branch, so neither a hold nor an instant
        // cast can start.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        // Sneaking: begin charging; the charged cast fires on release
        if (player.method_5715()) {
            // Starting the hold costs no cooldown or durability; those are applied only by the
            // release handler, and only if the hold was long enough.
            player.method_6019(hand); // starts use
            return class_1271.method_22428(stack);
        }

        // Plain rclick: instant 20-block beam
        if (!level.method_8608()) {
            // The beam itself runs only on the server side, while the cooldown and durability loss
            // below run on both sides.
            castInstant(level, player);
        }
        player.method_7357().method_7906(this, INSTANT_COOLDOWN);
        // Durability loss goes to the slot of the hand that held the staff; an instant cast costs
        // 1 point, a charged cast 5.
        class_1304 slot = hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
        stack.method_7970(1, player, slot);
        return class_1271.method_22427(stack);
    }

    // ===== Charging (shift + rclick) =====

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // Big duration so it ends when released (or >MAX shows full strength)
        return 72000;
    }

    /**
     * Selects the animation shown while the staff is held during charging.
     */
    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    /**
     * Runs on each tick of the hold; the elapsed charge is the fixed 72000-tick duration minus the
     * remaining ticks.
     */
    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingTicks) {
        if (level.method_8608()) return;
        if (!(level instanceof class_3218 sl)) return;
        if (!(entity instanceof class_1657 player)) return;

        // With 71900 ticks remaining, chargeTicks = 72000 - 71900 = 100, giving intensity 0.5 and
        // 1 + 4 = 5 sparks this tick.
        int chargeTicks = this.method_7881(stack, entity) - remainingTicks;
        if (chargeTicks <= 0) return;
        float intensity = Math.min(1.0f, chargeTicks / (float) MAX_CHARGE_TIME);

        // Radial torus of electric spark particles around the player, intensifying with charge.
        int sparkCount = 1 + (int) (intensity * 8);
        // Sparks appear at random heights across the player's bounding-box height and within a
        // radius that grows from 0.6 up to 1.2 blocks at full charge.
        double bbHeight = player.method_17682();
        for (int i = 0; i < sparkCount; i++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2.0;
            double radius = (0.6 + intensity * 0.6) * level.field_9229.method_43058();
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            double y = player.method_23318() + level.field_9229.method_43058() * bbHeight;
            sl.method_14199(class_2398.field_29644, x, y, z, 1, 0.0, 0.05, 0.0, 0.02);
        }
        // From half charge (100 held ticks) a second particle kind is added, 1 to 3 per tick.
        if (intensity >= 0.5f) {
            // Build-up sparkles
            sl.method_14199(class_2398.field_11207,
                    player.method_23317(), player.method_23318() + bbHeight * 0.6, player.method_23321(),
                    1 + (int) (intensity * 2), 0.4, 0.4, 0.4, 0.05);
        }
        // From 70% charge (140 ticks) a 5-tick effect is reapplied every tick, so it lasts only
        // while the heavy charge continues.
        if (intensity >= 0.7f) {
            // Brief glow during heavy charge
            player.method_6092(new class_1293(class_1294.field_5912, 5, 0, true, false, false));
        }
        // Soft rising hum every ~20 ticks
        if (chargeTicks % 20 == 0 && chargeTicks > 0) {
            // Pitch rises with charge: at 100 ticks the hum plays at 1.0 + 0.5 = 1.5, and once the
            // charge caps at 200 ticks it stays at 2.0.
            float pitch = 1.0f + intensity;
            sl.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, 0.15f, pitch);
        }
    }

    // Release: stop using
    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
        // Release acts only on the server and is skipped if a cooldown is running, so such a
        // release costs neither cooldown nor durability.
        if (level.method_8608()) return;
        if (!(entity instanceof class_1657 player)) return;
        if (player.method_7357().method_7904(this)) return;

        int chargeTicks = this.method_7881(stack, entity) - timeLeft;
        if (chargeTicks < MIN_CHARGE_TIME) return; // too short

        // At the 20-tick minimum intensity is 0.1; holding past 200 ticks adds nothing more.
        float intensity = Math.min(1.0f, chargeTicks / (float) MAX_CHARGE_TIME);
        castCharged(level, player, intensity);
        player.method_7357().method_7906(this, CHARGED_COOLDOWN);
        // The durability slot comes from the hand the entity is using at release.
        class_1268 hand = player.method_6058();
        class_1304 slot = hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
        stack.method_7970(5, entity, slot);
    }

    // ===== Instant cast =====

    private void castInstant(class_1937 level, class_1657 player) {
        // Half-size of the splash cube; splash damage reaches its floor at this distance.
        double splashRadius = 7.5;
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f);
        class_243 endRaw = start.method_1019(dir.method_1021(RANGE));

        // The ray stops at the first block it hits, with the player as the context entity; if
        // nothing is hit the full 20-block end point is kept.
        class_239 blockHit = level.method_17742(new class_3959(
                start, endRaw,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player));
        class_243 end = blockHit.method_17783() == class_239.class_240.field_1332
                ? blockHit.method_17784() : endRaw;

        // Find entities along the ray (direct hit target)
        class_1309 hit = closestEntity(level, player, start, end);
        // The impact point is the direct target's position if an entity lies on the beam, else the
        // beam's end.
        class_243 impact = hit != null ? hit.method_19538() : end;

        // Direct hit damage
        if (hit != null) {
            // A direct hit takes a flat 10 damage and 100 ticks of fire.
            hit.method_5643(level.method_48963().method_48809(), 10.0f);
            hit.method_20803(100);
        }

        // Splash AoE at impact point
        class_238 splash = new class_238(impact, impact).method_1014(splashRadius);
        // The direct target is excluded so it does not also take splash damage.
        for (class_1297 e : level.method_8333(player, splash, ent -> ent instanceof class_1309 && ent != player && ent != hit)) {
            class_1309 le = (class_1309) e;
            double dist = e.method_19538().method_1022(impact);
            // Falloff is linear: an entity 3 blocks away gets 1 - 3/7.5 = 0.6, so 2.5 + 4.5 * 0.6
            // = 5.2 damage; at the centre it is 7.0, and cube corners farther than 7.5 blocks get
            // the floor of 2.5.
            float falloff = (float) Math.max(0.0, 1.0 - dist / splashRadius);
            float dmg = 2.5f + 4.5f * falloff;
            le.method_5643(level.method_48963().method_48809(), dmg);
            le.method_20803(60);
        }

        // Strikes: two at impact + a few around it within the splash radius
        if (level instanceof class_3218 sl) {
            // Two bolts strike the impact point, then five land at random spots within the splash
            // radius, each at the height returned by LightningHelper.findStrikeY.
            LightningHelper.spawnRealBolt(sl, impact.field_1352, impact.field_1351, impact.field_1350, player);
            LightningHelper.spawnRealBolt(sl, impact.field_1352, impact.field_1351, impact.field_1350, player);
            int extraStrikes = 5;
            for (int i = 0; i < extraStrikes; i++) {
                double angle = level.field_9229.method_43058() * Math.PI * 2.0;
                double r = level.field_9229.method_43058() * splashRadius;
                double bx = impact.field_1352 + Math.cos(angle) * r;
                double bz = impact.field_1350 + Math.sin(angle) * r;
                int by = LightningHelper.findStrikeY(sl, bx, impact.field_1351, bz);
                LightningHelper.spawnRealBolt(sl, bx, by, bz, player);
                // Each scattered bolt and the impact itself get a lingering entry, six per cast.
                LINGERING.add(new LingeringStrike(new class_243(bx, by, bz), LINGER_TICKS, level.method_27983()));
            }
            sl.method_14199(class_2398.field_29644,
                    impact.field_1352, impact.field_1351 + 1.0, impact.field_1350,
                    30, splashRadius * 0.4, 0.6, splashRadius * 0.4, 0.15);
            LINGERING.add(new LingeringStrike(impact, LINGER_TICKS, level.method_27983()));
        }

        // Density 2 gives two trail particles per block of beam length.
        spawnTrail(level, start, end, 2);
        level.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, 0.6f, 1.6f);
    }

    // ===== Charged cast =====

    private void castCharged(class_1937 level, class_1657 player, float intensity) {
        // Damage scales with intensity
        float damage = 12.0f + (38.0f * intensity);                  // 12 -> 50
        int fireTicks = 100 + (int)(140 * intensity);          // 5s -> 12s
        int boltCount = 4 + (int)(intensity * 16);             // 4 -> 20
        double pierceRadius = 2.0 + 9.0 * intensity;         // 2 -> 11

        // Scan for "lines" by raycasting; entities close to the segment get hit.
        // Reach also grows with intensity.
        double chargedRange = RANGE + (CHARGED_BONUS_RANGE * intensity);

        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f);
        class_243 endRaw = start.method_1019(dir.method_1021(chargedRange));

        // The same block-stopping raycast as the instant cast, but over the longer charged range.
        class_239 blockHit = level.method_17742(new class_3959(
                start, endRaw,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player));
        class_243 end = blockHit.method_17783() == class_239.class_240.field_1332
                ? blockHit.method_17784() : endRaw;

        // Candidates come from the segment's bounding box grown by pierceRadius; the precise line
        // test follows.
        class_238 box = new class_238(start, end).method_1014(pierceRadius);
        for (class_1297 entity : level.method_8333(player, box, e -> e instanceof class_1309 && e != player)) {
            // An entity counts as on the line if the segment crosses its hitbox inflated by 0.3 +
            // pierceRadius / 2; at full charge that is 0.3 + 5.5 = 5.8 blocks, so the line widens
            // with charge.
            class_238 hitbox = entity.method_5829().method_1014(0.3 + pierceRadius * 0.5);
            if (hitbox.method_992(start, end).isPresent()) {
                class_1309 le = (class_1309) entity;
                le.method_5643(level.method_48963().method_48809(), damage);
                le.method_20803(fireTicks);

                // Electric bolts near each hit, so it looks like the line was electrified
                if (level instanceof class_3218 sl) {
                    // Each line hit gets 2 to 10 bolts at its feet (2 + 8 * intensity), a particle
                    // burst and one lingering entry.
                    int focusedBolts = 2 + (int)(intensity * 8);
                    for (int i = 0; i < focusedBolts; i++) {
                        LightningHelper.spawnRealBolt(sl, entity.method_23317(), entity.method_23318(),
                    entity.method_23321(), player);
                    }

                    sl.method_14199(class_2398.field_29644,
                            entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
                            (int)(25 + intensity * 50), 0.6, 0.6, 0.6, 0.25);
                    LINGERING.add(new LingeringStrike(entity.method_19538(), LINGER_TICKS, level.method_27983()));
                }
            }
        }

        // Strikes scale in amount and AoE with charge, sparse count
        if (level instanceof class_3218 sl) {
            // Bolts are spread along the beam at the centres of equal slices: with 4 bolts t =
            // 0.125, 0.375, 0.625, 0.875.
            class_243 path = end.method_1020(start);
            for (int i = 0; i < boltCount; i++) {
                double t = (i + 0.5) / boltCount;
                class_243 boltPos = start.method_1019(path.method_1021(t));
                // Each bolt shifts randomly on x and z by up to pierceRadius either way, while its
                // height stays on the beam.
                double offX = (level.field_9229.method_43058() - 0.5) * 2 * pierceRadius;
                double offZ = (level.field_9229.method_43058() - 0.5) * 2 * pierceRadius;
                class_243 finalPos = boltPos.method_1031(offX, 0, offZ);
                LightningHelper.spawnRealBolt(sl, finalPos.field_1352, finalPos.field_1351, finalPos.field_1350, player);

                //  impact AoE around each bolt base
                class_238 aoe = new class_238(finalPos, finalPos).method_1014(pierceRadius);
                // Every living entity in the cube around each bolt takes 40% of the damage and
                // half the fire time; an entity inside several cubes, or also hit on the line,
                // gets the damage call once per overlap.
                for (class_1297 entity : level.method_8333(player, aoe, e -> e instanceof class_1309 && e != player)) {
                    ((class_1309) entity).method_5643(level.method_48963().method_48809(), damage * 0.4f);
                    ((class_1309) entity).method_20803(fireTicks / 2);
                }

                LINGERING.add(new LingeringStrike(finalPos, LINGER_TICKS, level.method_27983()));
            }
        }

        // Trail density rises from 4 to 8 particles per block with charge.
        spawnTrail(level, start, end, 4 + (int)(intensity * 4));
        // The cast sounds louder and lower with charge: volume 0.4 to 1.0, pitch 1.0 down to 0.6.
        float volume = 0.4f + intensity * 0.6f;
        float pitch = 1.0f - intensity * 0.4f;
        level.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, volume, pitch);
    }

    // ===== Helpers =====

    private static class_1309 closestEntity(class_1937 level, class_1657 player, class_243 start, class_243 end) {
        // Returns the living entity whose inflated hitbox the segment enters nearest the start, or
        // null if none does.
        class_238 box = new class_238(start, end).method_1014(0.5);
        class_1309 best = null;
        // Starting from the squared segment length means only hits within the segment can win;
        // every comparison uses squared distances, which keeps the order intact.
        double closest = start.method_1025(end);
        for (class_1297 entity : level.method_8333(player, box, e -> e instanceof class_1309 && e != player)) {
            // A 0.3-block margin makes thin targets easier to hit.
            class_238 hitbox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hitPos = hitbox.method_992(start, end);
            if (hitPos.isPresent()) {
                double dist = start.method_1025(hitPos.get());
                if (dist < closest) {
                    closest = dist;
                    best = (class_1309) entity;
                }
            }
        }
        return best;
    }

    /**
     * Particles sit at fractions i / steps, so the start is included and the end is not; steps =
     * length * density truncated, so a 20-block beam at density 2 gives 40.
     */
    private static void spawnTrail(class_1937 level, class_243 start, class_243 end, int density) {
        if (!(level instanceof class_3218 sl)) return;
        class_243 path = end.method_1020(start);
        int steps = (int) (path.method_1033() * density);
        // A zero-length path, or one shorter than a single step, draws nothing.
        if (steps <= 0) return;
        for (int i = 0; i < steps; i++) {
            class_243 pos = start.method_1019(path.method_1021((double) i / steps));
            sl.method_14199(class_2398.field_29644, pos.field_1352, pos.field_1351, pos.field_1350,
                    1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    /**
     * Each call emits particles at every live entry and counts it down by one; an entry is removed
     * on the call after it reaches zero, so a 60-tick entry emits on exactly 60 calls.
     */
    public static void tickLingering(MinecraftServer server) {
        if (LINGERING.isEmpty()) return;
        Iterator<LingeringStrike> it = LINGERING.iterator();
        while (it.hasNext()) {
            LingeringStrike s = it.next();
            if (s.ticksLeft <= 0) {
                it.remove();
                continue;
            }
            // Entries whose world is not loaded still count down but show nothing.
            class_3218 sl = server.method_3847(s.dim);
            if (sl != null) {
                sl.method_14199(class_2398.field_29644, s.pos.field_1352, s.pos.field_1351 + 1.0, s.pos.field_1350,
                        3, 0.4, 0.4, 0.4, 0.05);
                // On every tenth count (60, 50, ..., 10) a second particle kind is added.
                if (s.ticksLeft % 10 == 0) {
                    sl.method_14199(class_2398.field_11207, s.pos.field_1352, s.pos.field_1351 + 0.5, s.pos.field_1350,
                            2, 0.3, 0.6, 0.3, 0.02);
                }
            }
            s.ticksLeft--;
        }
    }

    /**
     * One pending lingering spot: a fixed position and dimension plus a mutable countdown.
     */
    private static class LingeringStrike {
        final class_243 pos;
        int ticksLeft;
        final class_5321<class_1937> dim;
        LingeringStrike(class_243 pos, int ticks, class_5321<class_1937> dim) {
            this.pos = pos; this.ticksLeft = ticks; this.dim = dim;
        }
    }
}
