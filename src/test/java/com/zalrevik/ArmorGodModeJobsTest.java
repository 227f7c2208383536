/*
 * Drives a Launcher game through text commands to check the Thunder armor pieces, the paralysis
 * that a chestplate wearer puts on the mob that hits it, and God Mode on the g key. Most tests
 * start from fullSet, which equips all four pieces; the others equip only some pieces to show what
 * is then withheld. effect looks up a status effect, spawn takes the entity just added to the
 * world list, and tickUntilHit waits for the player's method_6032 reading to drop. Ticks only
 * advance through explicit tick commands, so every timing assertion is counted from the commands
 * the test issued.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

/** J15 Thunder armor, J16 Paralysis effect, J17 God mode. */
class ArmorGodModeJobsTest {
    /**
     * Registry ids of the four pieces, joined to equip commands by their slot name.
     */
    private static final String HELMET = "thunder_axe:thunder_helmet", CHEST = "thunder_axe:thunder_chestplate",
            LEGS = "thunder_axe:thunder_leggings", BOOTS = "thunder_axe:thunder_boots";

    /**
     * Gives every caller a fresh game with the pieces equipped in head, chest, legs, feet order,
     * so no test shares state with another.
     */
    private static Launcher fullSet() {
        Launcher game = Launcher.start(true);
        game.run("equip head " + HELMET);
        game.run("equip chest " + CHEST);
        game.run("equip legs " + LEGS);
        game.run("equip feet " + BOOTS);
        return game;
    }

    /**
     * Compares method_5579 by reference with type and returns null when nothing matches, so
     * callers use assertNull for an absent effect; calling getAmplifier on a missing one would
     * throw a NullPointerException instead of failing cleanly.
     */
    private static class_1293 effect(class_1309 e, class_6880<class_1291> type) {
        for (class_1293 s : e.getStatusEffects()) if (s.method_5579() == type) return s;
        return null;
    }

    /**
     * Places the mob at y -59 and relies on the new entity being last in game.world.entities();
     * the cast assumes that entity is a class_1309.
     */
    private static class_1309 spawn(Launcher game, String type, double x, double z) {
        game.run("spawn " + type + " " + x + " -59 " + z);
        return (class_1309) game.world.entities().get(game.world.entities().size() - 1);
    }

    /** Ticks until the mob has hit the player (at most 100 ticks). */
    private static void tickUntilHit(Launcher game) {
        // before is read once, so the loop stops at the first tick where method_6032 falls below
        // the starting value; the 100-tick bound ends the wait for a mob that never attacks, and
        // the assertion then reports it.
        float before = game.player.method_6032();
        for (int i = 0; i < 100 && game.player.method_6032() >= before; i++) game.run("tick 1");
        assertTrue(game.player.method_6032() < before, "the mob never hit the player");
    }

    @Test
    void j15ThunderArmor() {
        Launcher game = fullSet();
        // The weather is set before the first tick so the boots already see thunder on that tick.
        game.run("weather thunder");
        game.run("sprint on");
        game.run("tick 1");
        assertNotNull(effect(game.player, class_1294.field_5925)); // helmet: night vision
        // The same boots give amplifier 1 in clear weather and 2 in rain (next test), and 3 here
        // in thunder.
        assertEquals(3, effect(game.player, class_1294.field_5904).getAmplifier()); // boots in thunder
        assertNotNull(effect(game.player, class_1294.field_5910)); // leggings while sprinting

        // A mob that hits the wearer is paralysed by the chestplate.
        class_1309 guardian = spawn(game, "thunder_axe:thunder_guardian", 1.5, 0.5);
        // tickUntilHit returns right after the hit, so the guardian is checked just after the
        // chestplate reacts.
        tickUntilHit(game);
        class_1293 shock = effect(guardian, ZalreVikMod.PARALYSIS_EFFECT);
        assertNotNull(shock);
        // A duration above 55 leaves room for the ticks since the hit; j16ParalysisSlowsAndZaps
        // sees the effect gone 65 ticks after the hit.
        assertTrue(shock.getDuration() > 55, shock.toString());

        // In the rain the full set regenerates 0.25 every 4 ticks; lightning does not hurt it.
        float hurt = game.player.method_6032();
        game.run("tick 8");
        // Eight ticks hold two 4-tick steps of 0.25 each, giving exactly +0.5; the 1e-4 tolerance
        // absorbs float rounding.
        assertEquals(hurt + 0.5f, game.player.method_6032(), 1e-4);
        // The player is moved onto the strike point so the bolt lands on it; >= rather than
        // equality lets any regeneration during that tick pass.
        game.run("tp 20.5 -59 20.5");
        float h = game.player.method_6032();
        game.run("strike 20.5 -59 20.5");
        game.run("tick 1");
        assertTrue(game.player.method_6032() >= h, "lightning hurt the full set");
    }

    @Test
    void armorPiecesAloneAndTheIncompleteSet() {
        Launcher game = Launcher.start(true);
        // Boots and leggings without helmet or chestplate: each piece still acts alone, but the
        // full-set bonuses and the paralysis must be absent.
        game.run("equip feet " + BOOTS);
        game.run("equip legs " + LEGS);
        game.run("tick 1");
        assertEquals(1, effect(game.player, class_1294.field_5904).getAmplifier()); // clear weather
        assertNull(effect(game.player, class_1294.field_5910)); // leggings: only while sprinting
        assertNull(effect(game.player, class_1294.field_5925)); // no helmet
        game.run("weather rain");
        game.run("tick 1");
        assertEquals(2, effect(game.player, class_1294.field_5904).getAmplifier());
        // Without the full set lightning hurts and the rain heals nothing.
        game.run("strike 0.5 -59 0.5");
        game.run("tick 1");
        float h = game.player.method_6032();
        // Compares with 20, so it assumes a fresh player's method_6032 starts at 20; the following
        // 8 ticks must not raise it, unlike the +0.5 the full set gets.
        assertTrue(h < 20, "lightning spared an incomplete set");
        game.run("tick 8");
        assertTrue(game.player.method_6032() <= h);
        // A hit on a player without the chestplate leaves the mob free.
        class_1309 guardian = spawn(game, "thunder_axe:thunder_guardian", 1.5, 0.5);
        // Puts the player at (1.5, -0.5), one block from the guardian at (1.5, 0.5), before
        // waiting for the hit.
        game.run("tp 1.5 -59 -0.5");
        tickUntilHit(game);
        assertNull(effect(guardian, ZalreVikMod.PARALYSIS_EFFECT));
    }

    @Test
    void j16ParalysisSlowsAndZaps() {
        Launcher game = Launcher.start(true);
        // The chestplate alone is enough to paralyse the attacker.
        game.run("equip chest " + CHEST);
        class_1309 guardian = spawn(game, "thunder_axe:thunder_guardian", 1.5, 0.5);
        tickUntilHit(game);
        game.run("tp 0.5 -59 14.5"); // the player steps away; the guardian follows
        // z and h are read after the tp, so the 20-tick window measures only movement and damage
        // while paralysed.
        double z = guardian.method_23321();
        float h = guardian.method_6032();
        game.run("tick 20");
        // Its horizontal motion is wiped each tick before its walk input: it creeps, and is zapped every 20 ticks.
        double paralysed = guardian.method_23321() - z;
        // A positive distance shows the guardian still creeps toward the player at z 14.5 despite
        // the wiped motion.
        assertTrue(paralysed > 0, "paralysed guardian moved " + paralysed);
        assertTrue(guardian.method_6032() < h, "no zap damage");
        game.run("tick 45");
        // 20 + 45 = 65 ticks since the hit exceed the 60-tick duration.
        assertNull(effect(guardian, ZalreVikMod.PARALYSIS_EFFECT)); // 60 ticks, then gone
        z = guardian.method_23321();
        game.run("tick 20");
        double free = guardian.method_23321() - z;
        // The same 20-tick window, now free, must cover more than 1.5 times the paralysed
        // distance; for example, a 0.4 creep needs over 0.6.
        assertTrue(free > 1.5 * paralysed, "free " + free + " against paralysed " + paralysed);
    }

    @Test
    void j17GodModeFromTheGKey() {
        Launcher game = fullSet();
        // key g returns text that must announce activation, and field_7478 must be set on both the
        // server player and clientPlayer.
        String out = game.run("key g");
        assertTrue(out.contains("God Mode activated"), out);
        assertTrue(game.player.method_31549().field_7478);
        assertTrue(game.clientPlayer.method_31549().field_7478); // the abilities update reached the client
        game.run("fly on");
        game.run("tick 20");
        assertTrue(game.player.method_31549().field_7479);
        assertTrue(game.player.messages.contains("[action bar] God Mode: 120 s left"), game.player.messages.toString());

        // Attacks splash 4 damage around the target.
        class_1309 target = spawn(game, "thunder_axe:thunder_wraith", 3.5, 0.5);
        class_1309 near = spawn(game, "thunder_axe:thunder_wraith", 5.5, 0.5);
        class_1309 far = spawn(game, "thunder_axe:thunder_wraith", 15.5, 0.5);
        float t = target.method_6032(), n = near.method_6032(), f = far.method_6032();
        // near stands 2 blocks from target and must lose exactly 4; far, at 12 blocks, must stay
        // unchanged.
        game.run("attack #" + ((class_1297) target).id);
        assertTrue(target.method_6032() < t, "the vanilla hit did not land");
        assertEquals(n - 4, near.method_6032(), 1e-4);
        assertEquals(f, far.method_6032());

        // 20 + 2380 = 2400 ticks since activation, which is 120 s at 20 ticks per second; both
        // flags must then be cleared, the last message must be the end notice, and a 1 s countdown
        // must have been shown on the way.
        game.run("tick 2380");
        assertFalse(game.player.method_31549().field_7478);
        assertFalse(game.player.method_31549().field_7479);
        assertEquals("[action bar] God Mode has ended.", game.player.messages.get(game.player.messages.size() - 1));
        assertTrue(game.player.messages.contains("[action bar] God Mode: 1 s left"));
    }

    @Test
    void godModeRefusals() {
        Launcher game = Launcher.start(true);
        // Helmet alone: key g refuses and leaves field_7478 unset.
        game.run("equip head " + HELMET);
        assertTrue(game.run("key g").contains("God Mode needs the full Thunder armor set."));
        assertFalse(game.player.method_31549().field_7478);

        game = fullSet();
        game.run("key g");
        // The message count is taken after activation, so a second press during God Mode must add
        // nothing.
        int messages = game.player.messages.size();
        game.run("key g"); // pressed again while active: nothing
        assertEquals(messages, game.player.messages.size());
        // Waiting out the 2400-tick duration starts a recharge that reads 300 s at the next press.
        game.run("tick 2400");
        assertTrue(game.run("key g").contains("God Mode is recharging: 300 s left."));
        // 5979 ticks leave the recharge one second from its end, and 20 more let it finish.
        game.run("tick 5979");
        assertTrue(game.run("key g").contains("recharging: 1 s left"));
        game.run("tick 20");
        assertTrue(game.run("key g").contains("God Mode activated"));
    }

    @Test
    void loggingOutEndsGodModeAndTheFlightItGranted() {
        Launcher game = fullSet();
        game.run("key g");
        game.run("fly on");
        // rejoin must clear both flags, and key g must still report recharging afterwards.
        game.run("rejoin");
        assertFalse(game.player.method_31549().field_7478);
        assertFalse(game.player.method_31549().field_7479);
        assertTrue(game.run("key g").contains("God Mode is recharging"));
    }

    @Test
    void timerEndRestoresFlightOfAPlayerWhoCouldFly() {
        Launcher game = fullSet();
        // field_7478 set before key g marks a player who could already fly; after the 2400 ticks
        // both flags stay set, so God Mode's end restores that state rather than clearing it.
        game.player.method_31549().field_7478 = true; // could fly before (as in creative)
        game.run("key g");
        game.run("fly on");
        game.run("tick 2400");
        assertTrue(game.player.method_31549().field_7478);
        assertTrue(game.player.method_31549().field_7479);
    }
}
