/*
 * Checks the Thunder Lift and the building blocks through Launcher commands on a floor whose top
 * is at y -60. The lift tests place a lift in the floor, put an entity on it and read method_18798
 * and method_23318 after a few ticks. The building-block test gives each item, places it with
 * useon on the floor's top face, then breaks the ingot block with a pickaxe and by hand and counts
 * the class_1542 entities left.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** J26 Thunder Lift and J27 the building blocks, played through the launcher (grass floor top at y -60). */
class BlockPlacementJobsTest {
    @Test
    void j26LiftPushesAStandingPlayerUp() {
        Launcher g = Launcher.start(true);
        g.run("setblock 0 -60 2 thunder_axe:thunder_lift");
        g.run("tp 0.5 -59 2.5");
        // The lift sits at y -60, so a player teleported to y -59 stands on it; two ticks let the
        // player land and the lift set the push.
        g.run("tick 2"); // lands on the lift, which sets the push
        // field_1351 must be exactly 1.2 and field_6017 cleared to 0; one more tick must carry
        // method_23318 above -58, more than a block higher.
        assertEquals(1.2, g.player.method_18798().field_1351, 1e-9);
        assertEquals(0f, g.player.field_6017);
        g.run("tick 1");
        assertTrue(g.player.method_23318() > -58, "player at y " + g.player.method_23318());
    }

    @Test
    void liftPushesPlayersOnly() {
        Launcher g = Launcher.start(true);
        g.run("setblock 4 -60 4 thunder_axe:thunder_lift");
        g.run("spawn thunder_axe:thunder_guardian 4.5 -59 4.5");
        List<class_1297> all = g.world.entities();
        class_1297 guardian = all.get(all.size() - 1);
        g.run("tick 3");
        // On the same kind of lift, the guardian's field_1351 stays under 0.5 and it stays below
        // -58.5 after 3 ticks.
        assertTrue(guardian.method_18798().field_1351 < 0.5, guardian.method_18798().toString());
        assertTrue(guardian.method_23318() < -58.5, "guardian at y " + guardian.method_23318());
    }

    @Test
    void j27BuildingBlocksPlaceFromTheirItems() {
        Launcher g = Launcher.start(true);
        // The three arrays are parallel: index i pairs an item, the block it must place and its
        // id.
        class_1792[] items = {ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM, ZalreVikMod.THUNDER_INGOT_STAIRS_ITEM,
                ZalreVikMod.THUNDER_INGOT_SLAB_ITEM, ZalreVikMod.THUNDER_GLASS_ITEM, ZalreVikMod.THUNDER_GLASS_PANE_ITEM,
                ZalreVikMod.THUNDER_LIFT_ITEM};
        class_2248[] blocks = {ZalreVikMod.THUNDER_INGOT_BLOCK, ZalreVikMod.THUNDER_INGOT_STAIRS,
                ZalreVikMod.THUNDER_INGOT_SLAB, ZalreVikMod.THUNDER_GLASS, ZalreVikMod.THUNDER_GLASS_PANE,
                ZalreVikMod.THUNDER_LIFT};
        String[] ids = {"thunder_ingot_block", "thunder_ingot_stairs", "thunder_ingot_slab", "thunder_glass",
                "thunder_glass_pane", "thunder_lift"};
        g.run("look 0 30");
        for (int i = 0; i < ids.length; i++) {
            g.run("give thunder_axe:" + ids[i] + " 2");
            g.run("slot " + (i + 1));
            assertSame(items[i], g.player.method_6047().method_7909());
            // Blocks go 2 apart on x (i * 2, so 0 to 10) at z 3; the placed block must appear at y
            // -59, one above the clicked floor, and the stack of 2 must drop to 1.
            g.run("useon " + (i * 2) + " -60 3"); // on the floor's top face
            assertSame(blocks[i], g.world.method_8320(new class_2338(i * 2, -59, 3)).method_26204(), ids[i]);
            assertEquals(1, g.player.method_6047().method_7947(), ids[i]);
        }
        // The ingot block needs a pickaxe (mineable/pickaxe tag) and drops itself through its loot table.
        g.run("give thunder_axe:thunder_pickaxe");
        // Slot 7 is the first slot after the six filled by the loop.
        g.run("slot 7");
        g.run("break 0 -59 3");
        assertEquals(1, g.world.entities().stream().filter(e -> e instanceof class_1542 item
                && item.getStack().method_7909() == ZalreVikMod.THUNDER_INGOT_BLOCK_ITEM).count());
        g.run("slot 1");
        g.run("useon 0 -60 3");
        // Slot 8 is empty, so this break is by hand: the block must vanish while the item count
        // stays at 1, the drop from the pickaxe break, so the hand break drops nothing.
        g.run("slot 8"); // bare hand
        g.run("break 0 -59 3");
        assertTrue(g.world.method_8320(new class_2338(0, -59, 3)).method_26215());
        assertEquals(1, g.world.entities().stream().filter(e -> e instanceof class_1542).count());
    }
}
