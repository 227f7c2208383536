/*
 * Exercises the shrine and temple scrolls and the thunderstorm shrine by running text commands on
 * a fresh Launcher, then inspecting block states, chest listings, entity counts and the slot 1
 * stack. Each scroll test first calls start, which creates the game and puts the scroll in the
 * selected slot facing +z. The natural-shrine tests create the game directly. run joins the
 * outputs of several commands so that one assertion can search them all. block, count and scrolls
 * read the world after the commands.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

/** J19 Shrine Scroll, J20 Temple Scroll, J21 natural shrines, played through the stand-in game. */
class StructureJobsTest {
    /**
     * Assigned by start or directly by the natural-shrine tests; every helper dereferences it, so
     * it must be set first.
     */
    private Launcher game;

    /** A fresh game whose player holds the item in slot 1 and looks south along +z. */
    private void start(String item) {
        game = Launcher.start(true);
        run("give thunder_axe:" + item, "slot 1", "look 0 0");
    }

    /**
     * Commands run in the given order, and their outputs are joined with no separator.
     */
    private String run(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String a : actions) out.append(game.run(a));
        return out.toString();
    }

    private class_2680 block(int x, int y, int z) { return game.world.method_8320(new class_2338(x, y, z)); }

    /**
     * Identity type match that skips removed entities, so only mobs still in the world count.
     */
    private long count(class_1299<?> type) {
        return game.world.entities().stream().filter(e -> e.getType() == type && !e.isRemoved()).count();
    }

    /**
     * Stack size in slot 1, where start puts the scroll: 0 means the use consumed it, 1 means it
     * was kept.
     */
    private int scrolls() { return game.player.method_31548().method_5438(1).method_7947(); }

    @Test
    void shrineScrollOnTheFloorBuildsTheShrineWithItsMobsAndFilledChests() {
        start("thunder_shrine_scroll");
        // The ground floor is the layer above the clicked block; the shrine runs away from the player.
        String out = run("useon 0 -60 5 up");
        assertTrue(out.contains("useOnBlock -> SUCCESS"), out);
        assertEquals(0, scrolls());
        // The statue is 22 above the clicked block (-60 + 22 = -38) and 8 further along +z (5 + 8
        // = 13).
        class_2680 statue = block(0, -38, 13);
        assertSame(ZalreVikMod.THUNDER_STATUE, statue.method_26204());
        assertEquals(class_2350.field_11043, statue.method_11654(ThunderStatueBlock.FACING));
        assertSame(ZalreVikMod.THUNDER_FIELD, block(0, -43, 13).method_26204());
        assertSame(ZalreVikMod.THUNDER_FLOOR_SEAL, block(-6, -54, 20).method_26204());
        assertEquals(class_2350.field_11043, block(-6, -58, 20).method_11654(class_2399.field_11253));
        // The block two layers above the clicked one, at the near edge, is air.
        assertSame(class_2246.field_10124, block(0, -58, 5).method_26204(), "entrance doorway");
        assertEquals(2, count(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE));
        assertEquals(5, count(ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE));
        assertEquals(2, count(ZalreVikMod.THUNDER_HEAVY_INFANTRY_ENTITY_TYPE));
        // The boss is reported in the output with full 230/230 health and its custom name.
        assertTrue(out.contains("230/230 name 'Thunder Trial Boss'"), out);
        // The key chest stands in front of the altar's front lift, so all four lifts are there.
        String keyChest = run("chest 0 -43 10");
        assertTrue(keyChest.contains("[13] 1 thunder_axe:thunder_key"), keyChest);
        // The four lifts sit 2 blocks from the altar centre (0, 13) on each side, in the key
        // chest's layer -43.
        for (int[] lift : new int[][] {{0, 11}, {0, 15}, {2, 13}, {-2, 13}})
            assertSame(ZalreVikMod.THUNDER_LIFT, block(lift[0], -43, lift[1]).method_26204());
        // The trophy chest's books carry enchantments looked up in the world's registry.
        String books = run("chest 0 -38 16");
        // Slot 0 holds the sword; the books follow in the listing with their stored enchantments.
        assertTrue(books.contains("[0] 1 thunder_axe:thunder_sword"), books);
        assertTrue(books.contains("stored_enchantments={minecraft:sharpness=5}"), books);
        assertTrue(books.contains("stored_enchantments={minecraft:mending=1}"), books);
    }

    @Test
    void templeScrollBuildsTheTempleWithShadowStatueKeyAndMobs() {
        start("thunder_temple_scroll");
        String out = run("useon 0 -60 3 up");
        assertTrue(out.contains("useOnBlock -> SUCCESS"), out);
        assertEquals(0, scrolls());
        class_2680 statue = block(0, -58, 24);
        assertSame(ZalreVikMod.THUNDER_SHADOW_STATUE, statue.method_26204());
        assertEquals(class_2350.field_11043, statue.method_11654(ThunderShadowStatueBlock.FACING));
        assertSame(ZalreVikMod.THUNDER_LIFT, block(3, -58, 24).method_26204());
        String keyChest = run("chest 0 -58 22");
        assertTrue(keyChest.contains("[13] 1 thunder_axe:thunder_shadow_key"), keyChest);
        assertEquals(3, count(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE));
        assertEquals(2, count(ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE));
        assertEquals(1, count(ZalreVikMod.THUNDER_SKELETON_ENTITY_TYPE));
    }

    @Test
    void scrollsRefuseWrongFaceAirAndBlockedSpaceButCreativeKeepsTheScroll() {
        start("thunder_shrine_scroll");
        // A side face is refused with the same action-bar hint as use in the air.
        String side = run("useon 0 -60 5 north");
        assertTrue(side.contains("[action bar] Use the scroll on the top face of a block."), side);
        String air = run("use");
        assertTrue(air.contains("[action bar] Use the scroll on the top face of a block."), air);
        // One stone block high inside the 17 x 17 x 28 volume blocks the whole shrine.
        run("setblock 7 -33 20 minecraft:stone");
        String blocked = run("useon 0 -60 5 up");
        assertTrue(blocked.contains("Not enough room: the shrine needs"), blocked);
        // Nothing is placed at all, the scroll stays in slot 1 and no mob appears.
        assertFalse(blocked.contains("blocks set"), blocked);
        assertEquals(1, scrolls());
        assertEquals(0, count(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE));
        run("setblock 7 -33 20 minecraft:air");
        // Turns on the ability flag that the test name calls creative: the build succeeds but the
        // scroll count stays 1.
        game.player.method_31549().field_7477 = true;
        run("useon 0 -60 5 up");
        assertSame(ZalreVikMod.THUNDER_STATUE, block(0, -38, 13).method_26204());
        assertEquals(1, scrolls());
        // The temple's wider volume is blocked by the shrine just built.
        run("give thunder_axe:thunder_temple_scroll", "slot 2");
        // From x 10 the temple's wider volume reaches back over the shrine built at x 0.
        String temple = run("useon 10 -60 2 up");
        assertTrue(temple.contains("Not enough room: the temple needs"), temple);
    }

    @Test
    void aThunderstormRaisesANaturalShrineFarFromThePlayer() {
        game = Launcher.start(true);
        // The shrine spot and the 10 % roll come from the world's random, seeded for a repeatable run.
        run("weather thunder", "seed 4096");
        // 600 ticks gives the storm roll repeated chances while the weather stays thunder.
        String out = run("tick 600");
        // The announcement is found by its text among the chat messages the player received.
        assertTrue(game.player.messages.stream().anyMatch(m -> m.contains("雷神の祠")), out);
        assertEquals(2, count(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE));
        for (class_1297 e : game.world.entities()) {
            if (e instanceof class_1657) continue;
            // Horizontal distance only, from x and z, so height differences do not matter.
            double d = Math.hypot(e.method_23317() - game.player.method_23317(), e.method_23321() - game.player.method_23321());
            // Every non-player entity must lie in the ring between 225 and 495 blocks from the
            // player.
            assertTrue(d > 225 && d < 495, e + " at " + d);
        }
    }

    @Test
    void noNaturalShrineOutsideAThunderstorm() {
        game = Launcher.start(true);
        // Same seed and ticks as the thunder case, so rain instead of thunder is the only
        // difference.
        run("weather rain", "seed 4096", "tick 600");
        assertTrue(game.player.messages.isEmpty(), game.player.messages.toString());
        // The single entity left is the player: no shrine mobs appeared.
        assertEquals(1, game.world.entities().size());
    }
}
