/*
 * Handles use of the drum item on the server. The use handler returns early while the item is
 * cooling down or when running client-side, then picks scheduleVolley or fireShockwave depending
 * on whether the player is sneaking. The volley path works out strike points along a flat forward
 * line and hands each one to ThunderDrumVolleyManager with a growing delay, so its damage lands on
 * later ticks. The shockwave path does everything at once: damage and knockback in a radius,
 * particle rings, and a few bolts through LightningHelper. Each branch then sets its own cooldown
 * and durability cost.
 */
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
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Item with two uses. While the player is sneaking it schedules a line of delayed strikes ahead of
 * the player; otherwise it fires an immediate shockwave around the player.
 */
public class ThunderDrumItem extends class_1792 {
    private static final int COOLDOWN_TICKS         = 100;  // 5s  – normal stomp
    private static final int VOLLEY_COOLDOWN_TICKS = 160;  // 8s  – volley (longer recover)

    // Normal stomp
    private static final double SHOCK_RADIUS        = 5.0;
    private static final float  SHOCK_DAMAGE        = 8.0f;
    private static final double KNOCKBACK_STRENGTH  = 2.6;
    private static final int    LIGHTNING_COUNT     = 3;

    // Volley
    private static final int    VOLLEY_RANGE_BLOCKS = 20;  // how far ahead it reaches
    /**
     * With a range of 20 and a step of 2, the volley makes 20 / 2 = 10 strikes, at 2, 4, ... 20
     * blocks. A step that does not divide the range evenly drops the remainder, because the
     * division is between integers.
     */
    private static final int    VOLLEY_STEP_BLOCKS  = 2;   // strike every N blocks
    private static final float  VOLLEY_DAMAGE       = 7.0f;
    private static final double VOLLEY_RADIUS       = 2.0; // AoE per strike

    public ThunderDrumItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // An item that is cooling down returns method_22431 on both sides. Past that check the
        // client returns at once, so everything below runs on the server, and the cast to
        // class_3218 depends on this order.
        if (player.method_7357().method_7904(this)) return class_1271.method_22431(stack);
        if (level.method_8608()) return class_1271.method_22427(stack);

        class_3218 sl = (class_3218) level;
        // Durability damage needs the slot of the hand that was used: the main hand maps to the
        // main-hand slot, and any other hand maps to the off-hand slot.
        class_1304 slot = hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;

        // Sneaking picks the volley, which costs a 160-tick cooldown and 2 durability. Otherwise
        // the stomp costs 100 ticks and 1 durability.
        if (player.method_5715()) {
            // Shift-right-click: Thunder Volley
            scheduleVolley(sl, player);
            player.method_7357().method_7906(this, VOLLEY_COOLDOWN_TICKS);
            stack.method_7970(2, player, slot);
        } else {
            // Normal right-click: Shockwave stomp
            fireShockwave(sl, player);
            player.method_7357().method_7906(this, COOLDOWN_TICKS);
            stack.method_7970(1, player, slot);
        }

        return class_1271.method_22427(stack);
    }

    /**
     * Places strikes on a straight horizontal line running from the player's position along the
     * look direction. Nothing is damaged here; the manager fires each strike later.
     */
    private void scheduleVolley(class_3218 sl, class_1657 player) {
        class_243 origin = player.method_19538();
        // Project forward as a flat horizontal vector from the look vector
        class_243 lookFlat = new class_243(
                player.method_5720().field_1352, 0,
                player.method_5720().field_1350
        );
        // Looking straight up or down leaves almost no horizontal part (squared length under
        // 0.001), so the line falls back to +Z instead of normalizing a near-zero vector.
        if (lookFlat.method_1027() < 0.001) lookFlat = new class_243(0, 0, 1);
        class_243 dir = lookFlat.method_1029();

        int strikes = VOLLEY_RANGE_BLOCKS / VOLLEY_STEP_BLOCKS;
        for (int i = 1; i <= strikes; i++) {
            // Strike i is placed i * 2 blocks out and fires i * 4 ticks after scheduling. For
            // example, i = 3 lands 6 blocks ahead after 12 ticks, and the last one, i = 10, lands
            // 20 blocks ahead after 40 ticks.
            int delay = i * 4; // 4-tick gap between each strike = fast sequential volley
            double dist = i * VOLLEY_STEP_BLOCKS;
            double x = origin.field_1352 + dir.field_1352 * dist;
            double z = origin.field_1350 + dir.field_1350 * dist;
            // Only x and z are passed here; the manager records the caster's current Y and finds
            // the strike height when the strike fires.
            ThunderDrumVolleyManager.schedule(sl, player, x, z, delay, VOLLEY_DAMAGE, VOLLEY_RADIUS);
        }

        // Launch sound
        sl.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, 1.4f, 1.2f);
        sl.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15248, 0.8f, 0.7f);
    }

    /**
     * Damages living entities within SHOCK_RADIUS of the player and pushes them outward and
     * upward. It then draws three particle rings and spawns LIGHTNING_COUNT bolts at random nearby
     * points.
     */
    private void fireShockwave(class_3218 sl, class_1657 player) {
        double cx = player.method_23317();
        double cy = player.method_23318();
        double cz = player.method_23321();

        // The box is a coarse query, 10 blocks wide and reaching from 2 below to 4 above the
        // player's feet. The squared-distance test in the loop trims it to a sphere of radius 5
        // around the player's position.
        class_238 box = new class_238(cx - SHOCK_RADIUS, cy - 2, cz - SHOCK_RADIUS, cx + SHOCK_RADIUS, cy + 4, cz + SHOCK_RADIUS);
        List<class_1297> targets = sl.method_8333(player, box,
                e -> e instanceof class_1309 && e != player);

        for (class_1297 e : targets) {
            class_1309 le = (class_1309) e;
            class_243 toEntity = le.method_19538().method_1020(player.method_19538());
            if (toEntity.method_1027() > SHOCK_RADIUS * SHOCK_RADIUS) continue;

            le.method_5643(sl.method_48963().method_48809(), SHOCK_DAMAGE);
            le.method_20803(40);

            // Knockback away from player + upward
            double len = Math.sqrt(toEntity.field_1352 * toEntity.field_1352 + toEntity.field_1350 * toEntity.field_1350);
            // Knockback uses only the horizontal direction. An entity standing almost exactly at
            // the player's x and z (horizontal length at most 0.001) takes the damage but gets no
            // push, which avoids dividing by a near-zero length.
            if (len > 0.001) {
                double nx = toEntity.field_1352 / len, nz = toEntity.field_1350 / len;
                le.method_18799(le.method_18798().method_1031(nx * KNOCKBACK_STRENGTH, 0.7, nz * KNOCKBACK_STRENGTH));
                le.field_6037 = true;
            }
        }

        // Particle rings expanding outward
        for (int ring = 0; ring < 3; ring++) {
            // Ring radii are 5 * 0.4, 5 * 0.7 and 5 * 1.0, which gives 2, 3.5 and 5 blocks, with
            // 28, 34 and 40 evenly spaced points respectively.
            double r = SHOCK_RADIUS * (0.4 + ring * 0.3);
            int pts  = 28 + ring * 6;
            for (int i = 0; i < pts; i++) {
                double a  = i * (2 * Math.PI / pts);
                double px = cx + Math.cos(a) * r;
                double pz = cz + Math.sin(a) * r;
                sl.method_14199(class_2398.field_11207, px, cy + 0.2, pz, 1, 0, 0.05, 0, 0.02);
                sl.method_14199(class_2398.field_29644, px, cy + 0.5, pz, 1, 0.1, 0.1, 0.1, 0.05);
            }
        }

        // Central flash
        sl.method_14199(class_2398.field_17909, cx, cy + 1.0, cz, 1, 0, 0, 0, 0);
        sl.method_14199(class_2398.field_11236, cx, cy + 0.5, cz, 1, 0, 0, 0, 0);

        // Real bolts around
        for (int i = 0; i < LIGHTNING_COUNT; i++) {
            double angle = sl.method_8409().method_43058() * Math.PI * 2;
            // Each bolt lands between 0.3 and 1.0 of the radius, so 1.5 to 5 blocks from the
            // player, in a random direction.
            double dist  = SHOCK_RADIUS * (0.3 + sl.method_8409().method_43058() * 0.7);
            double lx = cx + Math.cos(angle) * dist;
            double lz = cz + Math.sin(angle) * dist;
            LightningHelper.spawnRealBolt(sl, lx, cy, lz, player);
        }

        sl.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, 1.6f, 0.6f);
        sl.method_8396(null, player.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 0.8f, 1.0f);
        sl.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15248, 1.0f, 1.4f);
    }
}
