/*
 * Checks the Thunder Guide book. Joining hands it out only once, and it is dropped when the
 * inventory is full. Using it opens a 38-page screen whose every page shows translated text, and
 * sneaking opens the Enemies page. A server-only start also replaces a stale stack's page content.
 * The static helpers read the client's current screen and count guides across the inventory, and
 * they are called after the game.run commands that change that state.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3872;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** J18 Thunder Guide. */
class GuideJobTest {
    /**
     * Counts the slots that hold the guide item, not the number of guides inside them, across
     * every slot the inventory reports.
     */
    private static int guides(Launcher game) {
        class_1661 inv = game.player.method_31548();
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_7909() == ZalreVikMod.THUNDER_GUIDE) n++;
        return n;
    }

    private static class_3872 book() {
        // Casts the client's current screen to the book screen type. Any other kind of open screen
        // makes this cast throw.
        return (class_3872) class_310.method_1551().currentScreen;
    }

    private static void assertEveryPageShowsText(Launcher game) {
        // The page command numbers pages from 1, but the screen indexes them from 0, hence p - 1.
        for (int p = 1; p <= book().getPageCount(); p++) {
            String out = game.run("page " + p);
            assertEquals(p - 1, book().getPageIndex());
            assertFalse(book().pageText().isBlank(), out);
            // A raw guide.thunder_axe. key in the report means a line was left untranslated.
            assertFalse(out.contains("guide.thunder_axe."), out);
        }
    }

    @Test
    void j18GuideGivenAndRead() {
        Launcher game = Launcher.start(true);
        class_1799 guide = game.player.method_6047();
        assertEquals(ZalreVikMod.THUNDER_GUIDE, guide.method_7909());
        assertEquals("Thunder Guide", guide.getName().getString());

        String out = game.run("use");
        assertTrue(out.contains("client: UseItemCallback SUCCESS"), out);
        assertEquals(0, book().getPageIndex());
        assertEquals(38, book().getPageCount());
        assertEquals(10, book().links().size());
        // Link 9 of the 10 leads to page 28 of 38, the Enemies page.
        assertTrue(game.run("click 9").contains("book page 28/38:\n  | Enemies"));
        assertEveryPageShowsText(game);

        // Dying drops the guide like any other item, and respawning hands out a fresh one.
        game.run("die");
        assertEquals(0, guides(game)); // dropped with the rest
        game.run("respawn");
        assertEquals(1, guides(game));
        assertEquals("Thunder Guide", game.player.method_6047().getName().getString());
    }

    @Test
    void guideNotGivenTwiceAndDroppedWhenFull() {
        Launcher game = Launcher.start(true);
        game.run("rejoin");
        assertEquals(1, guides(game));
        game.run("equip offhand thunder_axe:thunder_guide");
        game.run("equip mainhand minecraft:stone"); // the copy in the offhand still counts
        game.run("rejoin");
        assertEquals(1, guides(game));

        game.run("equip offhand air");
        // 64 * 35 = 2240 stone is meant to fill the remaining room. The guide given on rejoin then
        // cannot fit and becomes a dropped item, the last entity in the world.
        game.run("give minecraft:stone " + 64 * 35);
        String out = game.run("rejoin");
        assertEquals(0, guides(game));
        assertTrue(out.contains("+ spawned"), out);
        class_1297 last = game.world.entities().get(game.world.entities().size() - 1);
        assertEquals(ZalreVikMod.THUNDER_GUIDE, ((class_1542) last).getStack().method_7909());
    }

    @Test
    void sneakingOpensPage28() {
        Launcher game = Launcher.start(true);
        game.run("sneak on");
        game.run("use");
        // Index 27 is page 28, the same page that link 9 opens in j18GuideGivenAndRead.
        assertEquals(27, book().getPageIndex());
        assertTrue(book().pageText().startsWith("Enemies"), book().pageText());
    }

    @Test
    void serverOnlyStartRefreshesTheStackAndOpensIt() {
        // Launcher.start(false) is the server-only start this test is named for. The use is then
        // reported from the server side, as the next assert checks.
        Launcher game = Launcher.start(false);
        class_1799 guide = game.player.method_6047();
        // An older copy carrying other pages.
        guide.method_57379(class_9334.field_49606, ZalreVikMod.makeGuideBook().method_57824(class_9334.field_49606));
        String out = game.run("use");
        assertTrue(out.contains("server: use thunder_axe:thunder_guide"), out);
        // Read again because the use is expected to put a refreshed stack into the hand.
        guide = game.player.method_6047();
        assertFalse(guide.method_57824(class_9334.field_49606).resolved()); // ThunderGuideContent's, not the old copy's
        assertEquals("Thunder Guide", guide.getName().getString());
        assertTrue(book().pageText().startsWith("THUNDER GUIDE"), book().pageText());
        assertEquals(38, book().getPageCount());
        assertEveryPageShowsText(game);
    }
}
