/*
 * Plays the block features through Launcher commands: statues that turn the matching key into a
 * boss, a thunder field that paralyses and hurts nearby hostiles while open, and a floor seal that
 * becomes a ladder. run creates one game per test lazily and joins the output of several commands,
 * so one string can be searched for messages. block reads a block state, all counts live entities
 * of one type, spawn takes the entity just added, held counts the main-hand stack, and paralysed
 * checks for the effect id in the text of the status effects.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

/** J22 Thunder Statue, J23 Shadow Statue, J24 Thunder Field, J25 Floor Seal, played through the stand-in game. */
class BlockJobsTest {
    /**
     * Null until the first run call; JUnit 5 makes a new instance for each test method, so each
     * test gets its own game.
     */
    private Launcher game;

    private String run(String... actions) {
        if (game == null) game = Launcher.start(true);
        StringBuilder out = new StringBuilder();
        for (String a : actions) out.append(game.run(a));
        return out.toString();
    }

    private class_2680 block(int x, int y, int z) { return game.world.method_8320(new class_2338(x, y, z)); }

    private List<class_1297> all(class_1299<?> type) {
        // Entities flagged isRemoved are filtered out so removed entities still in the list are
        // not counted.
        return game.world.entities().stream().filter(e -> e.getType() == type && !e.isRemoved()).toList();
    }

    private class_1309 spawn(String type, String pos) {
        run("spawn thunder_axe:" + type + " " + pos);
        List<class_1297> es = game.world.entities();
        return (class_1309) es.get(es.size() - 1);
    }

    private int held() { return game.player.method_6047().method_7947(); }

    /**
     * Matches by text rather than by reference, so it depends on toString of the status effects
     * including the registry id.
     */
    private static boolean paralysed(class_1309 e) { return e.getStatusEffects().toString().contains("thunder_axe:paralysis"); }

    @Test
    void thunderKeyOnTheStatueSummonsTheThunderGod() {
        String out = run("setblock 0 -59 3 thunder_axe:thunder_statue[facing=south]", "give thunder_axe:thunder_key 2",
                "slot 1", "useon 0 -59 3 north");
        // Two keys given and one use leave 1 in hand: one key is consumed outside creative.
        assertEquals(1, held());
        assertTrue(block(0, -59, 3).method_26215(), "statue removed");
        List<class_1297> bosses = all(ZalreVikMod.THUNDER_GOD_BOSS_ENTITY_TYPE);
        assertEquals(1, bosses.size());
        class_1297 boss = bosses.get(0);
        // The statue at z 3 faces south; 3 + 3 + 0.5 = 6.5 puts the boss 3 blocks south, centred
        // in its block.
        assertEquals(6.5, boss.method_23321(), 1e-6, "3 blocks south of the statue");
        assertEquals("Thunder God", boss.getCustomName().getString());
        // The summon must also create exactly one entity of type class_1299.field_6112.
        assertEquals(1, all(class_1299.field_6112).size());
        assertTrue(out.contains("message: The Thunder God descends!"), out);
    }

    @Test
    void shadowKeyOnTheShadowStatueSummonsTheShadowBoss() {
        String out = run("setblock 4 -59 0 thunder_axe:thunder_shadow_statue[facing=east]", "give thunder_axe:thunder_shadow_key",
                "slot 1", "useon 4 -59 0 west");
        assertTrue(game.player.method_6047().method_7960(), "key used up");
        assertTrue(block(4, -59, 0).method_26215(), "statue removed");
        List<class_1297> bosses = all(ZalreVikMod.THUNDER_SHADOW_BOSS_ENTITY_TYPE);
        assertEquals(1, bosses.size());
        // 4 + 3 + 0.5 = 7.5 on x for the east-facing statue.
        assertEquals(7.5, bosses.get(0).method_23317(), 1e-6, "3 blocks east of the statue");
        assertTrue(out.contains("message: The Thunder Shadow awakens!"), out);
    }

    @Test
    void statuesIgnoreOtherItemsKeepTheKeyInCreativeAndLightUpNearHostiles() {
        run("setblock 0 -59 3 thunder_axe:thunder_statue[facing=south]", "setblock 3 -59 3 thunder_axe:thunder_shadow_statue",
                "give thunder_axe:thunder_shadow_key", "give thunder_axe:thunder_key", "slot 1");
        // Each key on the other statue does nothing.
        run("useon 0 -59 3 north", "slot 2", "useon 3 -59 3 north");
        assertSame(ZalreVikMod.THUNDER_STATUE, block(0, -59, 3).method_26204());
        assertSame(ZalreVikMod.THUNDER_SHADOW_STATUE, block(3, -59, 3).method_26204());
        assertEquals(1, held());
        // The entity count is unchanged at 1, so neither wrong-key use summoned anything.
        assertEquals(1, game.world.entities().size());
        // A statue is ACTIVE once its scan finds a hostile within 16.
        assertFalse(block(0, -59, 3).method_11654(ThunderStatueBlock.ACTIVE));
        // The skeleton at z 15 is 12 blocks from the statue at z 3, inside the 16-block range;
        // ACTIVE must be set within the 20 ticks that follow.
        spawn("thunder_skeleton", "0 -59 15");
        run("tick 20");
        assertTrue(block(0, -59, 3).method_11654(ThunderStatueBlock.ACTIVE));
        // In creative the key summons but stays in hand.
        game.player.method_31549().field_7477 = true;
        run("useon 0 -59 3 north");
        assertEquals(1, all(ZalreVikMod.THUNDER_GOD_BOSS_ENTITY_TYPE).size());
        assertEquals(1, held());
    }

    @Test
    void openThunderFieldParalysesAndHurtsHostilesNearIt() {
        // Nothing was given, so slot 2 is empty and the later useon acts with a bare hand.
        run("setblock 0 -59 4 thunder_axe:thunder_field", "slot 2");
        class_1309 skeleton = spawn("thunder_skeleton", "3 -59 4");
        // Luminance is 4 while closed, 12 while open, and back to 4 after closing again.
        assertEquals(4, block(0, -59, 4).getLuminance());
        run("useon 0 -59 4");
        assertTrue(block(0, -59, 4).method_11654(ThunderFieldBlock.OPEN));
        assertEquals(12, block(0, -59, 4).getLuminance());
        // 20 ticks give the open field time to reach the skeleton 3 blocks away with paralysis and
        // damage.
        run("tick 20");
        assertTrue(paralysed(skeleton), skeleton.getStatusEffects().toString());
        assertTrue(skeleton.method_6032() < skeleton.method_6063());
    }

    @Test
    void closedFieldAndBossesAreLeftAlone() {
        run("setblock 0 -59 4 thunder_axe:thunder_field", "slot 2");
        class_1309 skeleton = spawn("thunder_skeleton", "3 -59 4");
        // 40 ticks with the field closed leave the skeleton unhurt and free of the effect.
        run("tick 40");
        assertFalse(paralysed(skeleton));
        assertEquals(skeleton.method_6063(), skeleton.method_6032());
        // Open, the field spares the bosses beside the skeleton; used again it closes.
        class_1309 god = spawn("thunder_god_boss", "-3 -59 4");
        run("useon 0 -59 4", "tick 20");
        assertTrue(paralysed(skeleton));
        assertFalse(paralysed(god));
        assertEquals(god.method_6063(), god.method_6032());
        run("useon 0 -59 4");
        assertFalse(block(0, -59, 4).method_11654(ThunderFieldBlock.OPEN));
        assertEquals(4, block(0, -59, 4).getLuminance());
    }

    @Test
    void floorSealHoldsWhileAnEnemyLivesBelowThenBecomesALadder() {
        // Seal at y -55 with the guardian at y -59 below it; the stone bricks at z 6 are the
        // seal's only solid neighbour, which decides the ladder's facing.
        run("setblock 5 -55 5 thunder_axe:thunder_floor_seal", "setblock 5 -55 6 minecraft:stone_bricks");
        spawn("thunder_guardian", "5 -59 5");
        run("tick 40");
        assertSame(ZalreVikMod.THUNDER_FLOOR_SEAL, block(5, -55, 5).method_26204());
        // Peaceful sends the guardian away; the next scan finds no enemy below.
        run("difficulty peaceful", "tick 40");
        class_2680 ladder = block(5, -55, 5);
        assertSame(class_2246.field_9983, ladder.method_26204());
        assertEquals(class_2350.field_11043, ladder.method_11654(class_2399.field_11253), "facing away from the bricks");
    }

    @Test
    void anEnemyAboveTheSealDoesNotHoldIt() {
        // A seal buried under the floor, with a guardian walking on the floor above it.
        run("setblock 5 -61 5 thunder_axe:thunder_floor_seal");
        class_1309 guardian = spawn("thunder_guardian", "5.5 -59 5.5");
        run("tick 40");
        assertTrue(guardian.method_5805());
        class_2680 ladder = block(5, -61, 5);
        assertSame(class_2246.field_9983, ladder.method_26204());
        // Dirt on every side: the first solid neighbour checked is the north one.
        assertEquals(class_2350.field_11035, ladder.method_11654(class_2399.field_11253));
    }
}
