/*
 * Plays three consumable items through scripted game sessions. Each test starts a fresh Launcher
 * from command strings, then reads the player's velocity, status effects, cooldowns, inventory
 * counts and health to check what the item did. The start, effect, count and health helpers all
 * use the shared game field, so start must run first in every test.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1802;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

/** J12 Storm Balloon, J13 Charged Bottle, J14 Storm Brew, played through the stand-in game. */
class ConsumableJobsTest {
    /**
     * Reassigned by each call to start, so a test that starts more than once (as
     * balloonScalesWithWeather does) reads only the latest game.
     */
    private Launcher game;

    /**
     * Launcher.start(true) creates the game, then the action strings run in order. That order is
     * what lets a later "use" see the item given and the slot chosen earlier.
     */
    private void start(String... actions) {
        game = Launcher.start(true);
        for (String a : actions) game.run(a);
    }

    /**
     * Returns the first status effect whose type is the very same instance as type, or null when
     * none matches. Callers that read a duration straight off the result throw a
     * NullPointerException if the effect is absent.
     */
    private class_1293 effect(class_6880<class_1291> type) {
        for (class_1293 e : game.player.getStatusEffects()) if (e.method_5579() == type) return e;
        return null;
    }

    /**
     * Stack count of the item held in the given inventory slot.
     */
    private int count(int slot) { return game.player.method_31548().method_5438(slot).method_7947(); }

    private float health() { return game.player.method_6032(); }

    @Test
    void balloonLaunchesWithSlowFallingCooldownAndWear() {
        // After one use the asserts expect an upward velocity of 1.6, an effect of 160 ticks, an
        // 80-tick cooldown on the item and one point of wear.
        start("give thunder_axe:storm_balloon", "slot 1", "use");
        assertEquals(1.6, game.player.method_18798().field_1351, 1e-6);
        assertEquals(160, effect(class_1294.field_5906).getDuration());
        assertEquals(80, game.player.method_7357().remaining(ZalreVikMod.STORM_BALLOON));
        assertEquals(1, game.player.method_6047().getDamage());
        // Three ticks later the player must stand above height -57, showing the launch actually
        // moved them.
        game.run("tick 3");
        assertTrue(game.player.method_23318() > -57, "risen to " + game.player.method_23318());
        // A use while cooling down launches nothing and costs nothing.
        game.run("use");
        assertEquals(1, game.player.method_6047().getDamage());
        // The effect lost exactly the 3 ticks just run (160 to 157) and was not renewed, so the
        // second use applied nothing.
        assertEquals(157, effect(class_1294.field_5906).getDuration());
    }

    @Test
    void balloonScalesWithWeather() {
        // Parallel arrays: index i pairs a weather command with its expected lift and effect
        // length. Rain gives 2.4 and 240 ticks, thunder 3.5 and 320, against 1.6 and 160 in the
        // plain case above.
        String[] weather = {"rain", "thunder"};
        double[] lift = {2.4, 3.5};
        int[] ticks = {240, 320};
        for (int i = 0; i < 2; i++) {
            // start builds a new game on each pass, so the thunder case does not inherit the rain
            // case's state.
            start("weather " + weather[i], "give thunder_axe:storm_balloon", "slot 1", "use");
            assertEquals(lift[i], game.player.method_18798().field_1351, 1e-6, weather[i]);
            assertEquals(ticks[i], effect(class_1294.field_5906).getDuration(), weather[i]);
        }
    }

    @Test
    void chargedBottleThrowsAndStrikesWhereItLandsSparingTheThrower() {
        // The look angles and the guardian spawned at z 7.5 decide where the bottle lands. The
        // throw leaves 15 of the 16 bottles.
        start("give thunder_axe:charged_bottle 16", "slot 1", "look 0 20",
                "spawn thunder_axe:thunder_guardian 0.5 -59 7.5", "use");
        List<class_1297> all = game.world.entities();
        // Depends on entity order: the guardian spawned before the use sits second to last and the
        // thrown bottle is last.
        class_1309 mob = (class_1309) all.get(all.size() - 2);
        ChargedBottleEntity bottle = (ChargedBottleEntity) all.get(all.size() - 1);
        assertSame(game.player, bottle.method_24921());
        assertEquals(15, count(1));

        // A set, because one bolt stays in the world for several ticks and would otherwise be
        // counted again on each of them.
        Set<class_1297> bolts = new HashSet<>();
        // Runs at most 20 ticks and stops as soon as the bottle has been removed.
        for (int i = 0; i < 20 && !bottle.isRemoved(); i++) {
            game.run("tick 1");
            for (class_1297 e : game.world.entities()) if (e instanceof class_1538) bolts.add(e);
        }
        assertTrue(bottle.isRemoved(), "the bottle broke on impact");
        assertEquals(2, bolts.size());
        assertTrue(mob.method_6032() < mob.method_6063(), "splash");
        // The thrower stands inside the splash box but takes nothing.
        assertEquals(20, health());
    }

    @Test
    void stormBrewDrinkGivesEffectsBottleAndTurnsNaturalBoltsIntoHealing() {
        // Two brews are given so that one is still left in slot 1 after drinking.
        start("give thunder_axe:storm_brew 2", "slot 1");
        // Holding use for 32 ticks completes the drink, and the report must say so.
        String out = game.run("use 32");
        assertTrue(out.contains("finished using"), out);
        // Amplifier 1 is the second level of the effect. The third effect is only checked for
        // presence.
        assertEquals(1, effect(class_1294.field_5907).getAmplifier());
        assertEquals(1, effect(class_1294.field_5924).getAmplifier());
        assertNotNull(effect(class_1294.field_5923));
        assertEquals(1, count(1));
        // The emptied bottle is expected in slot 2, while slot 1 keeps the remaining brew.
        assertSame(class_1802.field_8469, game.player.method_31548().method_5438(2).method_7909());

        game.run("tick 1"); // past the regeneration's next heal
        // Health is set to 10 so the heal can be measured. A natural strike is then expected to
        // heal 5 * 1.5 = 7.5, ending at 17.5.
        game.player.method_6033(10);
        game.run("strike 0.5 -59 0.5");
        game.run("tick 1");
        assertEquals(10 + 5 * 1.5f, health(), 1e-3);

        // The brew ends after 2400 ticks: a natural bolt hurts again.
        game.run("tick 2400");
        // Health just before the second strike, which must fall now that the brew has run out.
        float before = health();
        game.run("strike 0.5 -59 0.5");
        game.run("tick 1");
        assertTrue(health() < before, before + " -> " + health());
    }

    @Test
    void stormBrewCutShortDoesNothingAndCreativeKeepsTheBrew() {
        start("give thunder_axe:storm_brew", "slot 1");
        // 31 ticks is one short of the 32 the drink needs, so the item is released with no effect
        // and the count stays at 1.
        String out = game.run("use 31");
        assertTrue(out.contains("released"), out);
        assertNull(effect(class_1294.field_5907));
        assertEquals(1, count(1));

        // The flag this test treats as creative mode. After a full drink the count stays at 1 and
        // slot 2 stays empty.
        game.player.method_31549().field_7477 = true;
        game.run("use 32");
        assertNotNull(effect(class_1294.field_5907));
        assertEquals(1, count(1));
        assertTrue(game.player.method_31548().method_5438(2).method_7960(), "no glass bottle in creative");
        // Runs the effect to its 2400-tick end. Nothing is asserted afterwards, so this only
        // checks that the expiry ticks run without throwing.
        game.run("tick 2400");
    }
}
