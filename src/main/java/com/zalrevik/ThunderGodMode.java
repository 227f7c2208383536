/*
 * Runs a timed flight mode for each player, keyed by UUID in three static maps: remaining active
 * ticks, cooldown ticks, and the flight permission held before activation. tryActivate checks the
 * armor set, then a run in progress, then the cooldown, and only then grants flight. tick, once
 * per server tick, counts both maps down and shows effects and a countdown. It hands expired or
 * dead players to deactivate, which restores flight, and starts their cooldown. onDisconnect ends
 * a run the same way for a player who leaves.
 */
package com.zalrevik;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class ThunderGodMode {

    /**
     * Counted in ticks at 20 per second: 2400 is 120 seconds and 6000 is 300.
     */
    public static final int DURATION = 2400;    // 2 minutes
    public static final int COOLDOWN = 6000;    // 5 minutes

    private static final Map<UUID, Integer> ACTIVE    = new HashMap<>();
    private static final Map<UUID, Integer> COOLDOWNS = new HashMap<>();
    /** Remembers each player's mayFly state before activation so it can be restored. */
    private static final Map<UUID, Boolean> PREV_MAYFLY = new HashMap<>();

    public static void tryActivate(class_3222 player) {
        UUID id = player.method_5667();

        // The set check comes first, so a player without the set gets this message even mid-run or
        // while on cooldown.
        if (!ZalreVikMod.hasFullThunderSet(player)) {
            player.method_7353(
                    class_2561.method_43471("message.thunder_axe.god_mode.requires_full_set"), true);
            return;
        }

        // Activating again during a run is silently ignored.
        if (ACTIVE.containsKey(id)) return;

        Integer cd = COOLDOWNS.get(id);
        if (cd != null) {
            // Rounds ticks up to whole seconds: 6000 gives 300, 21 gives 2 and 1 gives 1, so the
            // message never shows 0.
            int sec = (cd + 19) / 20;
            player.method_7353(
                    class_2561.method_43469("message.thunder_axe.god_mode.cooldown", sec), true);
            return;
        }

        ACTIVE.put(id, DURATION);
        // Remember prior fly state, then allow flight for the full duration.
        PREV_MAYFLY.put(id, player.method_31549().field_7478);
        player.method_31549().field_7478 = true;
        // Sends the changed abilities to the client; the server-side flag alone does not reach it.
        player.method_7355();
        player.method_7353(
                class_2561.method_43471("message.thunder_axe.god_mode.activated"), true);

        if (player.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_29644,
                    player.method_23317(), player.method_23318() + player.method_17682() * 0.5, player.method_23321(),
                    60, 0.5, 1.0, 0.5, 0.3);
            sl.method_14199(class_2398.field_11207,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    20, 0.4, 0.6, 0.4, 0.1);
            sl.method_8396(null, player.method_24515(),
                    class_3417.field_14865, class_3419.field_15248, 1.2f, 0.7f);
        }
    }

    public static boolean isActive(class_1657 player) {
        return ACTIVE.containsKey(player.method_5667());
    }

    /** Ends an active mode as the player logs out, before they are saved with the granted flight. */
    public static void onDisconnect(class_3222 p) {
        // remove returns null when there is no run, so only an active player is deactivated and
        // put on cooldown.
        if (ACTIVE.remove(p.method_5667()) == null) return;
        deactivate(p);
        COOLDOWNS.put(p.method_5667(), COOLDOWN);
    }

    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            class_3222 p = server.method_3760().method_14602(e.getKey());
            if (p == null || !p.method_5805()) {
                // Dead players are deactivated and put on cooldown; logged-out players were ended by onDisconnect
                if (p != null) deactivate(p);
                it.remove();
                if (p != null) COOLDOWNS.put(p.method_5667(), COOLDOWN);
                continue;
            }

            int t = e.getValue();
            // The run ends on the tick the counter reads 1, not 0. From 2400 that gives 2400 tick
            // calls, and the last one ends the run.
            if (t <= 1) {
                deactivate(p);
                it.remove();
                COOLDOWNS.put(p.method_5667(), COOLDOWN);
                continue;
            }
            // setValue changes the entry in place during iteration, which the iterator allows,
            // unlike a put on the map.
            e.setValue(t - 1);

            // Lightning corona particles
            if (p.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_29644,
                        p.method_23317(), p.method_23318() + p.method_17682() * 0.5, p.method_23321(),
                        3, 0.4, 0.6, 0.4, 0.05);
                // This uses t from before the decrement, so a burst fires whenever t was a
                // multiple of 20.
                if (t % 20 == 0) {
                    sl.method_14199(class_2398.field_11207,
                            p.method_23317(), p.method_23318() + 1.0, p.method_23321(),
                            2, 0.4, 0.4, 0.4, 0.02);
                }
            }

            // Actionbar countdown (every second)
            if (t % 20 == 0) {
                // t is already a multiple of 20 here, so this is exactly t/20. The first tick
                // after activation shows 120.
                int sec = (t + 19) / 20;
                p.method_7353(
                        class_2561.method_43469("message.thunder_axe.god_mode.timer", sec), true);
            }
        }

        // A cooldown added by the loop above is counted down in the same tick, so a fresh 6000
        // reads 5999 when the tick ends.
        Iterator<Map.Entry<UUID, Integer>> ci = COOLDOWNS.entrySet().iterator();
        while (ci.hasNext()) {
            Map.Entry<UUID, Integer> e = ci.next();
            // An entry at 1 is removed instead of decremented, so the next tryActivate after that
            // tick succeeds.
            if (e.getValue() <= 1) {
                ci.remove();
            } else {
                e.setValue(e.getValue() - 1);
            }
        }
    }

    private static void deactivate(class_3222 p) {
        // prev is null only if nothing was stored. Flight is then left as it is, but the end
        // message and particles still follow.
        Boolean prev = PREV_MAYFLY.remove(p.method_5667());
        if (prev != null) {
            p.method_31549().field_7478 = prev;
            // Only stop flying if the player couldn't fly before activation
            if (!prev) p.method_31549().field_7479 = false;
            // The client must receive the restored abilities, or it would keep letting the player
            // fly.
            p.method_7355();
        }
        p.method_7353(
                class_2561.method_43471("message.thunder_axe.god_mode.ended"), true);
        if (p.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11251,
                    p.method_23317(), p.method_23318() + 1.0, p.method_23321(),
                    15, 0.4, 0.5, 0.4, 0.05);
        }
    }
}
