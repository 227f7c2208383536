package com.zalrevik;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Storm Brew drink. Drinking grants:
 *   - one effect at level II for 2 minutes
 *   - one effect at level II for 30 seconds
 *   - one effect at level I for 2 minutes
 * Plays a sound, spawns an electric burst on the player and leaves a glass
 * bottle outside creative mode.
 */
public class StormBrewItem extends class_1792 {
    public static final int EFFECT_DURATION = 20 * 120; // 2 minutes
    /**
     * One static map for the whole process, keyed by player UUID and held in memory only; entries
     * leave only through tick.
     */
    private static final Map<UUID, Integer> ACTIVE = new HashMap<>();

    public StormBrewItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Starts the drinking use. Finishing it, after the 32 ticks set below, calls method_7861.
        player.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (!level.method_8608() && entity instanceof class_1657 player) {
            player.method_6092(new class_1293(
                class_1294.field_5907, EFFECT_DURATION, 1, false, false, true));
            player.method_6092(new class_1293(
                class_1294.field_5924, 600, 1, false, false, true));
            player.method_6092(new class_1293(
                class_1294.field_5923, EFFECT_DURATION, 0, false, false, true));

            // Track the player as active for the effect duration.
            ACTIVE.put(player.method_5667(), EFFECT_DURATION);

            // Burst of electric sparks on the player.
            if (level instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_29644,
                    player.method_23317(), player.method_23318() + player.method_17682() * 0.7, player.method_23321(),
                    15, 0.4, 0.4, 0.4, 0.05);
            }
            level.method_8396(null, player.method_24515(),
                class_3417.field_20615,
                class_3419.field_15248, 0.6f, 1.5f);
        }
        // Runs on both sides. Players in creative mode keep the brew and get no bottle.
        if (entity instanceof class_1657 p && !p.method_31549().field_7477) {
            stack.method_7934(1);
            class_1799 glass = new class_1799(class_1802.field_8469);
            // If the bottle does not fit in the inventory, it is passed to method_7328 instead.
            if (!p.method_31548().method_7394(glass)) {
                p.method_7328(glass, false);
            }
        }
        return stack;
    }

    /**
     * Player currently has the Storm Brew effect tracked.
     */
    public static boolean isActive(class_1657 player) {
        return ACTIVE.containsKey(player.method_5667());
    }

    /**
     * Counts the active map down by one per call; drops players who are
     * offline, dead or expired.
     */
    public static void tick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) return;
        Iterator<Map.Entry<UUID, Integer>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            // Players not found by UUID are dropped, so leaving ends tracking even if time
            // remains.
            class_3222 player = server.method_3760().method_14602(e.getKey());
            if (player == null || !player.method_5805()) {
                it.remove();
                continue;
            }
            // An entry is removed rather than decremented to 0, so a fresh 2400 is gone on the
            // 2400th call.
            if (e.getValue() <= 1) {
                it.remove();
                continue;
            }
            // Setting the value through the entry during iteration does not change the map's
            // structure.
            e.setValue(e.getValue() - 1);
        }
    }
}
