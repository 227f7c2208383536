package com.zalrevik;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * Shared lightning strike helpers.
 */
public final class LightningHelper {
    private LightningHelper() {}

    /**
     * Walk down from a starting Y at (x,z) until we find a solid top face.
     * Used to place strikes on the surface of the ground/floor.
     */
    public static int findStrikeY(class_3218 sw, double x, double nearY, double z) {
        int bx = class_3532.method_15357(x);
        int bz = class_3532.method_15357(z);
        // The scan starts 4 blocks above nearY and covers at most 30 levels, from nearY + 4 down
        // to nearY - 25.
        int startY = class_3532.method_15357(nearY) + 4;
        int minY = sw.method_31607();
        class_2338.class_2339 pos = new class_2338.class_2339(bx, startY, bz);
        // Stops while pos is still above minY, so `below` never goes under the world's lowest
        // level.
        for (int dy = 0; dy < 30 && pos.method_10264() > minY; dy++) {
            class_2338 current = pos.method_10062();
            class_2338 below = current.method_10074();
            // A spot qualifies when the block itself is not solid and the block beneath it is.
            boolean currentPassable = !sw.method_8320(current).method_51367();
            boolean belowSolid = sw.method_8320(below).method_51367();
            if (currentPassable && belowSolid) {
                return current.method_10264();
            }
            // Both positions are taken before pos moves down here.
            pos.method_10100(0, -1, 0);
        }
        // Fallback when no such spot is found in range: the floored starting height.
        return class_3532.method_15357(nearY);
    }

    /**
     * Visual-only bolt: flagged cosmetic, so it deals no damage and lights no fire.
     */
    public static class_1538 spawnVisualBolt(class_3218 sw, double x, double y, double z, class_1297 caster) {
        class_1538 bolt = class_1299.field_6112.method_5883(sw);
        // Null when creation fails; callers in this class ignore the returned bolt.
        if (bolt == null) return null;
        bolt.method_24203(x, y, z);
        bolt.method_29498(true);
        // Only a server player caster is handed to the bolt; any other caster, or null, is not.
        if (caster instanceof class_3222 sp) {
            bolt.method_6961(sp);
        }
        sw.method_8649(bolt);
        return bolt;
    }

    /** Real, damaging bolt. */
    public static class_1538 spawnRealBolt(class_3218 sw, double x, double y, double z, class_1297 caster) {
        // Same as spawnVisualBolt but without the cosmetic flag.
        class_1538 bolt = class_1299.field_6112.method_5883(sw);
        if (bolt == null) return null;
        bolt.method_24203(x, y, z);
        if (caster instanceof class_3222 sp) {
            bolt.method_6961(sp);
        }
        sw.method_8649(bolt);
        return bolt;
    }

    /**
     * Full ability strike: visual bolt + AoE damage + spark burst.
     */
    public static void strikeAt(class_3218 sw, double x, double y, double z,
                                float damage, double radius, class_1297 caster, int fireTicks) {
        // Damage comes from applyDamageInRadius, not from the bolt, so the bolt can stay cosmetic.
        spawnVisualBolt(sw, x, y, z, caster);
        applyDamageInRadius(sw, x, y, z, damage, radius, caster, fireTicks);
        sw.method_14199(class_2398.field_29644, x, y + 1.0, z,
            20, radius * 0.4, 0.5, radius * 0.4, 0.15);
    }

    /** Real-bolt variant of strikeAt. */
    public static void strikeRealAt(class_3218 sw, double x, double y, double z,
                                    float damage, double radius, class_1297 caster, int fireTicks) {
        // Entities in range take the given damage here on top of whatever the real bolt itself
        // does.
        spawnRealBolt(sw, x, y, z, caster);
        applyDamageInRadius(sw, x, y, z, damage, radius, caster, fireTicks);
        sw.method_14199(class_2398.field_29644, x, y + 1.0, z,
            20, radius * 0.4, 0.5, radius * 0.4, 0.15);
    }

    /**
     * Damage every living entity in a box of half-size `radius` around (x,y,z),
     * skipping the caster and its teammates.
     */
    public static void applyDamageInRadius(class_3218 sw, double x, double y, double z,
                                           float damage, double radius, class_1297 caster, int fireTicks) {
        class_1282 src = sw.method_48963().method_48809();
        // A cube, not a sphere: corners lie radius * 1.73 from the point, so about 5.2 blocks for
        // a radius of 3.
        class_238 box = new class_238(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        for (class_1297 e : sw.method_8333(caster, box,
                ent -> ent instanceof class_1309 && !isImmuneToCasterLightning(ent, caster))) {
            class_1309 le = (class_1309) e;
            le.method_5643(src, damage);
            // A fireTicks value of 0 or less leaves fire untouched.
            if (fireTicks > 0) le.method_20803(fireTicks);
        }
    }

    public static boolean isImmuneToCasterLightning(class_1297 target, class_1297 caster) {
        // With no caster, nobody is immune.
        if (caster == null) return false;
        if (target == caster) return true;
        if (caster instanceof class_1309 casterLiving && target instanceof class_1309 targetLiving) {
            // Living casters also spare targets for which method_5722 is true.
            if (casterLiving.method_5722(targetLiving)) return true;
        }
        return false;
    }

    public static void strikeAtEntity(class_3218 sw, class_1297 target, float damage,
                                      class_1297 caster, int fireTicks) {
        if (target == null) return;
        if (isImmuneToCasterLightning(target, caster)) return;
        // The bolt lands at the target's feet. Targets that are not living entities get the bolt
        // but no damage.
        spawnVisualBolt(sw, target.method_23317(), target.method_23318(), target.method_23321(), caster);
        if (target instanceof class_1309 le) {
            le.method_5643(sw.method_48963().method_48809(), damage);
            if (fireTicks > 0) le.method_20803(fireTicks);
        }
    }

    /** Real-bolt variant for living entities — visible bolt + vanilla lightning damage. */
    public static void strikeRealAtEntity(class_3218 sw, class_1297 target, float damage,
                                          class_1297 caster, int fireTicks) {
        if (target == null) return;
        if (isImmuneToCasterLightning(target, caster)) return;
        spawnRealBolt(sw, target.method_23317(), target.method_23318(), target.method_23321(), caster);
        if (target instanceof class_1309 le) {
            le.method_5643(sw.method_48963().method_48809(), damage);
            if (fireTicks > 0) le.method_20803(fireTicks);
        }
    }
}
