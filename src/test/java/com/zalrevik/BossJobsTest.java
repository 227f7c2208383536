/*
 * Fights the two bosses against the player using MobJobsTest's game, spawn, all, bolts and boltAt,
 * and checks boss bars, hit effects, timed attacks, lightning heals, summons and death chests.
 * chestsAround scans a block region around the boss's position for class_2595 block entities, and
 * holds checks whether any of them has a given item and count in one slot. The tick counts are
 * chosen so that a single tick lands on the boss age at which an attack is due.
 */
package com.zalrevik;

import static com.zalrevik.MobJobsTest.all;
import static com.zalrevik.MobJobsTest.boltAt;
import static com.zalrevik.MobJobsTest.bolts;
import static com.zalrevik.MobJobsTest.game;
import static com.zalrevik.MobJobsTest.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import org.junit.jupiter.api.Test;

/** J33, J34: the two bosses, spawned near the player and left to fight. */
class BossJobsTest {
    /** The chests around the spot where the boss died. */
    static List<class_2595> chestsAround(Launcher g, class_1297 boss) {
        // Scans dx from -1 to 4 and dy from -4 to 4 at the boss's own z, 6 x 9 = 54 positions, so
        // only chests in that slice are found.
        List<class_2595> chests = new ArrayList<>();
        class_2338 p = boss.method_24515();
        for (int dx = -1; dx <= 4; dx++)
            for (int dy = -4; dy <= 4; dy++)
                if (g.world.method_8321(p.method_10069(dx, dy, 0)) instanceof class_2595 c) chests.add(c);
        return chests;
    }

    static boolean holds(List<class_2595> chests, int slot, class_1792 item, int count) {
        // Compares the item by reference and the count exactly; true when any one chest matches.
        return chests.stream().anyMatch(c -> c.method_5438(slot).method_7909() == item && c.method_5438(slot).method_7947() == count);
    }

    @Test
    void shadowBossShowsItsBarBlindsNovasHealsAndLeavesTwoChests() {
        Launcher g = game();
        ThunderShadowBossEntity boss = spawn(g, ThunderShadowBossEntity.class, "thunder_shadow_boss", 0.5, -59, 8.5);
        g.run("tick 20");
        // After 20 ticks the status output must show the bar at 100% with this boss's id.
        assertTrue(g.run("status").contains("boss bar 'Thunder Shadow' 100% (#" + boss.id + ")"));
        g.run("tick 60");
        assertSame(g.player, boss.method_5968());
        assertTrue(g.player.getStatusEffects().stream().map(class_1293::method_5579).anyMatch(class_1294.field_5919::equals), "blinded by its hit");
        g.run("tick 119");
        // 20 + 60 + 119 = 199 ticks have passed, so this single tick lands on age 200; its output
        // must name exactly one bolt, and that bolt must hit the player.
        String nova = g.run("tick 1"); // the first nova, at age 200
        assertEquals(1, bolts(nova), nova);
        assertTrue(boltAt(g, g.player), nova);

        g.run("give thunder_axe:thunder_axe");
        g.run("slot 1");
        g.run("attack #" + boss.id);
        // The expected percent is round(method_6032 / 3), a bar on a 300 scale; for example, 240
        // shows 80%.
        assertTrue(g.run("entities").contains("bossbar 'Thunder Shadow' " + Math.round(boss.method_6032() / 3) + "%"));
        float hurt = boss.method_6032();
        g.run("tick 10");
        g.run("strike " + boss.method_23317() + " " + boss.method_23318() + " " + boss.method_23321());
        g.run("tick 1");
        // After 10 ticks the strike at the boss's position has no cause and must raise method_6032
        // by exactly 6.
        assertEquals(hurt + 6, boss.method_6032(), 1e-3);

        g.run("kill #" + boss.id);
        List<class_2595> chests = chestsAround(g, boss);
        assertEquals(2, chests.size());
        assertTrue(holds(chests, 13, ZalreVikMod.THUNDER_SHADOW_SOUL, 1) && holds(chests, 16, ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 8));
    }

    @Test
    void godBossShowsItsBarSmitesAndLeavesTwoChests() {
        Launcher g = game();
        ThunderGodBossEntity boss = spawn(g, ThunderGodBossEntity.class, "thunder_god_boss", 0.5, -59, 12.5);
        g.run("tick 20");
        assertTrue(g.run("status").contains("boss bar 'Thunder God' 100% (#" + boss.id + ")"));
        g.run("tick 79");
        // 20 + 79 = 99 ticks, so this tick is age 100, the first smite; at least three bolts must
        // fall, one of them on the player.
        String smite = g.run("tick 1"); // the first smite, at age 100: a bolt on the target and two around it
        assertSame(g.player, boss.method_5968());
        assertTrue(bolts(smite) >= 3 && boltAt(g, g.player), smite);
        assertTrue(g.player.method_6032() < 1000);
        assertTrue(g.player.getStatusEffects().stream().map(class_1293::method_5579).anyMatch(class_1294.field_5912::equals), "glowing from its hit");

        g.run("kill #" + boss.id);
        List<class_2595> chests = chestsAround(g, boss);
        assertEquals(2, chests.size());
        assertTrue(holds(chests, 13, ZalreVikMod.THUNDER_GOD_SOUL, 2) && holds(chests, 16, ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, 16));
    }

    @Test
    void godBossBeamOnlyBelowHalfHealth() {
        Launcher g = game();
        ThunderGodBossEntity boss = spawn(g, ThunderGodBossEntity.class, "thunder_god_boss", 0.5, -59, 20.5);
        // 181 is just over 180, half of 360; the loop waits up to 100 ticks for a target, and the
        // 10 ticks after it must show no beam.
        boss.method_6033(181); // just above half of 360
        for (int i = 0; i < 100 && boss.method_5968() == null; i++) g.run("tick 1");
        assertSame(g.player, boss.method_5968());
        g.run("tick 10");
        assertFalse(boss.isBeamingOrTelegraph());
        // At 180 the next tick must start the telegraph, and BEAM_TELEGRAPH_TICKS later the beam
        // itself.
        boss.method_6033(180);
        g.run("tick 1");
        assertTrue(boss.isBeamTelegraph());
        g.run("tick " + ThunderGodBossEntity.BEAM_TELEGRAPH_TICKS);
        assertTrue(boss.isBeaming());
        float before = g.player.method_6032();
        String beam = g.run("tick 20");
        // 20 ticks of beam must take at least 12: two 6-damage hits separated by the hurt
        // cooldown.
        assertTrue(g.player.method_6032() <= before - 2 * 6, "two 6-damage hits past the hurt cooldown: " + beam);
        g.run("tick " + ThunderGodBossEntity.BEAM_DURATION);
        assertFalse(boss.isBeamingOrTelegraph());
    }

    @Test
    void godBossSummonsTwoGuardiansEvery600TicksBelowHalfHealth() {
        Launcher g = game();
        // The player cannot be hurt, so the fight lasts through all 1460 ticks.
        g.player.method_31549().invulnerable = true; // so the fight goes on for 1200 ticks
        ThunderGodBossEntity boss = spawn(g, ThunderGodBossEntity.class, "thunder_god_boss", 0.5, -59, 12.5);
        g.run("tick 560");
        // 560 ticks above half health summon nothing.
        assertEquals(0, all(g, ThunderGuardianEntity.class).size(), "none above half health");
        boss.method_6033(180);
        g.run("tick 200");
        // Within 200 ticks of dropping to 180 the first pair appears, then none for 500 ticks, and
        // the second pair within 200 more, which fits the 600-tick period.
        assertEquals(2, all(g, ThunderGuardianEntity.class).size());
        g.run("tick 500");
        assertEquals(2, all(g, ThunderGuardianEntity.class).size());
        g.run("tick 200");
        assertEquals(4, all(g, ThunderGuardianEntity.class).size());
    }

    @Test
    void godBossHealsFromUncausedLightningOnlyAndKeepsSeventyPercentOfAHit() {
        Launcher g = game();
        ThunderGodBossEntity boss = spawn(g, ThunderGodBossEntity.class, "thunder_god_boss", 0.5, -59, 3.5);
        g.run("give thunder_axe:thunder_sword");
        g.run("slot 1");
        float raw = g.player.getAttackDamage();
        g.run("attack #" + boss.id);
        // taken is measured from 360, the starting value, and must lie between 70% and 100% of
        // getAttackDamage; for example, 10 raw allows 7 to 10.
        float taken = 360 - boss.method_6032();
        assertTrue(taken >= raw * 0.7f && taken <= raw, taken + " of " + raw);

        // 10 ticks separate the attacks and precede the strike; the strike, with no cause, must
        // heal exactly 8.
        g.run("tick 10");
        g.run("attack #" + boss.id);
        g.run("tick 10");
        float hurt = boss.method_6032();
        g.run("strike " + boss.method_23317() + " " + boss.method_23318() + " " + boss.method_23321());
        g.run("tick 1");
        assertEquals(hurt + 8, boss.method_6032(), 1e-3);

        // In a thunderstorm the sword's strike is a real bolt channeled by the player: no heal.
        g.run("weather thunder");
        g.run("tick 10");
        String hit = g.run("attack #" + boss.id);
        // In thunder the sword's attack output must name one bolt, and the next tick must not
        // raise method_6032: a bolt with a cause does not heal.
        assertEquals(1, bolts(hit), hit);
        float afterHit = boss.method_6032();
        g.run("tick 1");
        assertTrue(boss.method_6032() <= afterHit, "healed by the player's bolt");
    }
}
