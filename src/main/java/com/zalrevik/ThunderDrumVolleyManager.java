/*
 * Keeps queued volley strikes in one static list shared by every world and caster, and fires them
 * when onServerTick runs. schedule records the world id as a string, the caster UUID, the position
 * and an absolute fire time. Each onServerTick call scans the whole list and resolves each entry's
 * world by that string. It shows telegraph particles during the final 4 ticks, and once the fire
 * time is reached it removes the entry, spawns a bolt and damages living entities in the strike
 * box. Both methods are synchronized on the class, so adding entries and scanning them never
 * interleave.
 */
package com.zalrevik;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side scheduler for the Thunder Drum volley.
 * Each pending strike is a tiny entry: a position + fire time + caster id.
 */
public final class ThunderDrumVolleyManager {
    private ThunderDrumVolleyManager() {}

    private record PendingStrike(
            String dim,
            UUID casterId,
            double x, double casterY, double z,
            long fireAt,
            float damage,
            double radius
    ) {}

    /**
     * Entries are not sorted. Every tick checks each one, so strikes that are due on the same tick
     * fire in the order they were added.
     */
    private static final List<PendingStrike> pending = new ArrayList<>();

    public static synchronized void schedule(class_3218 level, class_1657 caster,
                                             double x, double z,
                                             int delayTicks, float damage, double radius) {
        // fireAt is an absolute time in that world. For example, a time of 1000 plus a delay of 12
        // fires once the world's time reaches 1012.
        long fireAt = level.method_8510() + delayTicks;
        pending.add(new PendingStrike(
                level.method_27983().method_29177().toString(),
                caster.method_5667(),
                x, caster.method_23318(), z,
                fireAt, damage, radius
        ));
    }

    public static synchronized void onServerTick(MinecraftServer server) {
        if (pending.isEmpty()) return;
        Iterator<PendingStrike> it = pending.iterator();
        while (it.hasNext()) {
            PendingStrike p = it.next();
            class_3218 level = null;
            for (class_3218 sl : server.method_3738()) {
                if (sl.method_27983().method_29177().toString().equals(p.dim)) { level = sl; break; }
            }
            // An entry whose world is not among the server's worlds is dropped without firing.
            if (level == null) { it.remove(); continue; }
            if (level.method_8510() < p.fireAt) {
                // Pre-strike telegraph: small particle burst in the last 4 ticks before the strike
                int ticksToStrike = (int)(p.fireAt - level.method_8510());
                // ticksToStrike counts 4, 3, 2, 1 over the last ticks, so the burst appears up to
                // four times, at the same height the strike will use.
                if (ticksToStrike <= 4) {
                    int gy = LightningHelper.findStrikeY(level, p.x, p.casterY, p.z);
                    level.method_14199(class_2398.field_29644, p.x, gy + 0.2, p.z, 4, 0.3, 0.1, 0.3, 0.1);
                }
                continue;
            }

            it.remove();

            // The caster may be offline or in another world, so caster can be null. In that case
            // the method_5722 skip is bypassed and every living entity in the box is hit.
            class_1657 caster = level.method_18470(p.casterId);

            int gy = LightningHelper.findStrikeY(level, p.x, p.casterY, p.z);
            LightningHelper.spawnRealBolt(level, p.x, gy, p.z, caster);

            class_238 box = new class_238(p.x - p.radius, gy - 2, p.z - p.radius, p.x + p.radius, gy + 4, p.z + p.radius);
            for (class_1297 e : level.method_8333(caster, box,
                    e -> e instanceof class_1309 && e != caster)) {
                if (caster != null && caster.method_5722(e)) continue;
                class_1309 le = (class_1309) e;
                le.method_5643(level.method_48963().method_48809(), p.damage);
                le.method_20803(40);
            }

            // Impact FX
            level.method_14199(class_2398.field_17909, p.x, gy + 0.5, p.z, 1, 0, 0, 0, 0);
            level.method_14199(class_2398.field_11236, p.x, gy + 0.4, p.z, 1, 0, 0, 0, 0);
            level.method_14199(class_2398.field_29644, p.x, gy + 0.4, p.z, 24, 0.6, 0.4, 0.6, 0.2);
            level.method_8396(null, class_2338.method_49637(p.x, gy, p.z), class_3417.field_14956, class_3419.field_15248, 1.0f, 1.2f);
        }
    }

}
