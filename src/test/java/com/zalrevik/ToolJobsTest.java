/*
 * Drives each Thunder tool and weapon through commands, each test on its own fresh Launcher, and
 * checks blocks, drops, inventory counts, wear, cooldowns and player-called lightning. holding
 * builds the game with the item selected. spawn, fill and setblock lay out the scene. block,
 * dropped and count read the outcome. playerBolts and struck pick out the player's bolts by
 * channeler, so mob bolts never count. Several tests advance ticks between steps because a tool
 * does nothing while its cooldown runs.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** J3-J8: the Thunder tools and weapons, played through the launcher (floor: grass at y -60, dirt down to -63). */
class ToolJobsTest {
    /**
     * Each test starts here, so no state passes between tests; later gives are selected with slot
     * 2, 3 and 4.
     */
    private static Launcher holding(String item) {
        Launcher g = Launcher.start(true);
        g.run("give " + item);
        g.run("slot 1");
        return g;
    }

    /**
     * Assumes the spawn command appends the new entity last to the world's list; the cast fails if
     * that entity is not living.
     */
    private static class_1309 spawn(Launcher g, String type, double x, double y, double z) {
        g.run("spawn " + type + " " + x + " " + y + " " + z);
        List<class_1297> all = g.world.entities();
        return (class_1309) all.get(all.size() - 1);
    }

    /** Bolts the player called down (the mobs' own bolts have no channeler). */
    private static List<class_1538> playerBolts(Launcher g) {
        // The channeler is compared by identity with this player.
        return g.world.entities().stream().filter(e -> e instanceof class_1538 b && b.method_35052() == g.player)
                .map(e -> (class_1538) e).toList();
    }

    /** Runs the action and returns how many new bolts the player called down with it. */
    private static int struck(Launcher g, String action) {
        // Snapshot taken before the action; bolts already present are excluded by list membership,
        // so only new ones count.
        List<class_1538> before = playerBolts(g);
        g.run(action);
        return (int) playerBolts(g).stream().filter(b -> !before.contains(b)).count();
    }

    private static class_2248 block(Launcher g, int x, int y, int z) {
        return g.world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    /**
     * Looks up a vanilla item by its minecraft namespace id in the item registry.
     */
    private static class_1792 item(String id) {
        return class_7923.field_41178.get(class_2960.method_60655("minecraft", id));
    }

    /**
     * Sums stack sizes over dropped item entities, so one stack of 4 and four stacks of 1 both
     * give 4.
     */
    private static int dropped(Launcher g, class_1792 item) {
        return g.world.entities().stream().filter(e -> e instanceof class_1542 i && i.getStack().method_7909() == item)
                .mapToInt(e -> ((class_1542) e).getStack().method_7947()).sum();
    }

    /**
     * Sums matching stacks over every inventory slot, not just the hotbar.
     */
    private static int count(Launcher g, class_1792 item) {
        int n = 0;
        for (int i = 0; i < g.player.method_31548().method_5439(); i++)
            if (g.player.method_31548().method_5438(i).method_7909() == item) n += g.player.method_31548().method_5438(i).method_7947();
        return n;
    }

    /**
     * Bounds are inclusive, one setblock per block: 3,-58,3 to 3,-56,3 sets three blocks.
     */
    private static void fill(Launcher g, String block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) g.run("setblock " + x + " " + y + " " + z + " " + block);
    }

    @Test
    void j3AxeBoltDamagesTheMobItIsAimedAt() {
        Launcher g = holding("thunder_axe:thunder_axe");
        class_1309 wraith = spawn(g, "thunder_axe:thunder_wraith", 0.5, -59, 6.5);
        g.run("look 0 15.1"); // at the ground under the wraith
        g.run("use");
        assertEquals(16f, wraith.method_6032(), 0.01f); // 22 - 6
        // The bolt also sets the wraith burning for 80 ticks.
        assertEquals(80, wraith.getFireTicks());
        List<class_1538> bolts = playerBolts(g);
        assertEquals(1, bolts.size());
        // The bolt lands within 0.1 of the wraith's spawn point, not at the ground block looked
        // at.
        assertTrue(bolts.get(0).method_19538().method_1022(new class_243(0.5, -59, 6.5)) < 0.1, bolts.get(0).method_19538().toString());
        assertTrue(g.player.method_7357().method_7904(ZalreVikMod.THUNDER_AXE));
    }

    @Test
    void axeRefusedWhileCoolingDownAndMissStrikesRayEnd() {
        Launcher g = holding("thunder_axe:thunder_axe");
        g.run("look 0 -30"); // at the sky: the bolt lands 24 blocks out along the ray
        g.run("use");
        class_243 at = playerBolts(g).get(0).method_19538();
        // A 24-block ray tilted 30 degrees up rises 24 * sin 30 = 12 above the eye and reaches 24
        // * cos 30 ≈ 20.78 along +z from z 0.5.
        assertEquals(g.player.method_33571().field_1351 + 12, at.field_1351, 0.01);
        assertEquals(0.5 + 24 * Math.cos(Math.toRadians(30)), at.field_1350, 0.01);
        // 99 ticks is one short of the cooldown: the use calls nothing down, and one more tick
        // lets it strike.
        g.run("tick 99");
        assertEquals(0, struck(g, "use"));
        // The mod's own refusal while cooling down: a failed use, no bolt.
        assertEquals(class_1269.field_5814, ZalreVikMod.THUNDER_AXE.method_7836(g.world, g.player, class_1268.field_5808).method_5467());
        assertTrue(playerBolts(g).isEmpty());
        g.run("tick 1");
        assertEquals(1, struck(g, "use"));
    }

    @Test
    void j4SneakingAxeBreakFellsTouchingLogs() {
        Launcher g = holding("thunder_axe:thunder_axe");
        // A three-high oak trunk, a diagonal oak log at 4,-57,4 and a spruce log beside the trunk.
        fill(g, "oak_log", 3, -58, 3, 3, -56, 3);
        g.run("setblock 4 -57 4 oak_log");
        g.run("setblock 2 -57 3 spruce_log");
        g.run("sneak on");
        g.run("break 3 -57 3");
        for (int y = -58; y <= -56; y++) assertTrue(g.world.method_8320(new class_2338(3, y, 3)).method_26215());
        // The diagonal log falls too, so corner contact counts as touching.
        assertTrue(g.world.method_8320(new class_2338(4, -57, 4)).method_26215());
        assertSame(class_2246.field_10037, block(g, 2, -57, 3)); // another log type stays
        // 3 trunk logs + 1 diagonal = 4; the spruce is not counted.
        assertEquals(4, dropped(g, item("oak_log")));
    }

    @Test
    void chainOnlyWhileSneakingWithItsToolAndAtMostTheNeighbours() {
        Launcher g = holding("thunder_axe:thunder_axe");
        // A 5 x 5 x 5 cube of 125 oak logs.
        fill(g, "oak_log", 0, -59, 3, 4, -55, 7);
        g.run("break 0 -59 3"); // not sneaking: one block
        assertEquals(1, dropped(g, item("oak_log")));
        assertSame(class_2246.field_10431, block(g, 1, -59, 3));
        g.run("sneak on");
        g.run("break 2 -57 5"); // the block and its 26 neighbours, no further
        // 1 from the plain break plus the 27 of the 3 x 3 x 3 = 28.
        assertEquals(28, dropped(g, item("oak_log")));
        // Blocks two away from 2,-57,5 on any axis remain.
        assertSame(class_2246.field_10431, block(g, 2, -55, 5));
        assertSame(class_2246.field_10431, block(g, 0, -57, 5));
        assertSame(class_2246.field_10431, block(g, 4, -59, 7));
        g.run("give thunder_axe:thunder_sword"); // another item: single block
        g.run("slot 2");
        // 4,-59,7 lay outside the sneaking chain, so only this one block goes and 4,-58,7 above it
        // stays.
        g.run("break 4 -59 7");
        assertSame(class_2246.field_10431, block(g, 4, -58, 7));
        g.run("give thunder_axe:thunder_pickaxe"); // pickaxe: touching stone and ores, not logs
        g.run("slot 3");
        g.run("setblock 8 -59 8 stone");
        g.run("setblock 9 -59 8 iron_ore");
        g.run("setblock 8 -58 9 coal_ore");
        g.run("setblock 7 -59 8 oak_log");
        g.run("break 8 -59 8");
        // Iron ore beside it and coal ore diagonally above go with the stone.
        assertTrue(g.world.method_8320(new class_2338(9, -59, 8)).method_26215());
        assertTrue(g.world.method_8320(new class_2338(8, -58, 9)).method_26215());
        assertSame(class_2246.field_10431, block(g, 7, -59, 8));
        assertSame(class_2246.field_10219, block(g, 8, -60, 8)); // the grass floor is no pickaxe target
        g.run("give thunder_axe:thunder_shovel"); // shovel: the touching grass and dirt of the floor
        g.run("slot 4");
        // The shovel chain takes the diagonal dirt at 13,-61,11 but not 12,-62,12 two layers down.
        g.run("break 12 -60 12");
        assertTrue(g.world.method_8320(new class_2338(13, -61, 11)).method_26215());
        assertSame(class_2246.field_10566, block(g, 12, -62, 12));
    }

    @Test
    void j5SneakUseShovelTunnelFillsTheInventory() {
        Launcher g = holding("thunder_axe:thunder_shovel");
        // 6 x 3 x 3 = 54 dirt from x 1 to 6.
        fill(g, "dirt", 1, -59, -1, 6, -57, 1); // 54 blocks, the tunnel takes the first 5 rows
        g.run("look -90 0"); // east
        g.run("sneak on");
        g.run("use");
        // The top row at y -57 is gone for x 1 to 5, while x 6 still has dirt.
        for (int x = 1; x <= 5; x++) assertTrue(g.world.method_8320(new class_2338(x, -57, 1)).method_26215());
        assertSame(class_2246.field_10566, block(g, 6, -58, 0));
        // 5 rows of 3 x 3 = 45 blocks, all collected as dirt.
        assertEquals(45, count(g, item("dirt")));
        assertEquals(10, g.player.method_6047().getDamage());
        // The sneaking use puts the shovel on cooldown, which the next test relies on.
        assertTrue(g.player.method_7357().method_7904(ZalreVikMod.THUNDER_SHOVEL));
    }

    @Test
    void shovelShaftWhenLookingDownOnlyWhileSneakingAndCooldown() {
        Launcher g = holding("thunder_axe:thunder_shovel");
        g.run("setblock 0 -58 -2 dirt");
        g.run("look 180 0"); // north, not sneaking: no tunnel
        g.run("use");
        assertSame(class_2246.field_10566, block(g, 0, -58, -2));
        g.run("sneak on");
        g.run("use");
        // The sneaking use dug the single dirt block two blocks north.
        assertTrue(g.world.method_8320(new class_2338(0, -58, -2)).method_26215());
        g.run("setblock 0 -58 -2 dirt");
        g.run("use"); // cooling down: nothing dug
        assertSame(class_2246.field_10566, block(g, 0, -58, -2));
        // 200 ticks clears the cooldown from the north tunnel.
        g.run("tick 200");
        g.run("look 0 90");
        g.run("useon 0 -60 0"); // a shaft: 3x3 layers -60..-64, bedrock stays
        // Column 1,-1 inside the 3 x 3 is empty from -60 down to -63.
        for (int y = -60; y >= -63; y--) assertTrue(g.world.method_8320(new class_2338(1, y, -1)).method_26215());
        assertSame(class_2246.field_9987, block(g, 0, -64, 0));
        // 2,-60,0 is outside the 3 x 3 centred on 0,0.
        assertSame(class_2246.field_10219, block(g, 2, -60, 0));
        // 36 from the four shaft layers plus the block dug north earlier = 37, so the grass layer
        // also arrives as dirt.
        assertEquals(37, count(g, item("dirt")));
    }

    @Test
    void j6HoeTillsTheBlockAndItsEightNeighbours() {
        Launcher g = holding("thunder_axe:thunder_hoe");
        // Each neighbour gets a different soil, and the rooted dirt is covered by stone.
        g.run("setblock 4 -60 4 coarse_dirt");
        g.run("setblock 5 -60 4 rooted_dirt");
        g.run("setblock 5 -59 4 stone");
        g.run("setblock 6 -60 4 podzol");
        g.run("setblock 4 -60 5 mycelium");
        g.run("setblock 6 -59 6 oak_log"); // covered grass stays
        g.run("useon 5 -60 5");
        assertSame(class_2246.field_10362, block(g, 5, -60, 5));
        // Coarse dirt at 4,-60,4 and rooted dirt at 5,-60,4 end as plain dirt.
        assertSame(class_2246.field_10566, block(g, 4, -60, 4));
        assertSame(class_2246.field_10566, block(g, 5, -60, 4));
        // Podzol and mycelium end tilled like the centre and the grass corner at 4,-60,6.
        assertSame(class_2246.field_10362, block(g, 6, -60, 4));
        assertSame(class_2246.field_10362, block(g, 4, -60, 5));
        assertSame(class_2246.field_10362, block(g, 4, -60, 6));
        assertSame(class_2246.field_10219, block(g, 6, -60, 6));
        // 7,-60,5 is two from the centre, outside the ring of eight.
        assertSame(class_2246.field_10219, block(g, 7, -60, 5));
    }

    @Test
    void hoeGrowsOnCropOrSneakAndCoolsDownOnlyWhenSomethingGrew() {
        Launcher g = holding("thunder_axe:thunder_hoe");
        g.run("setblock 0 -40 0 stone");
        g.run("setblock 3 -39 3 wheat[age=7]");
        g.run("sneak on");
        g.run("useon 0 -40 0"); // only a ripe crop near: nothing grows, no cooldown
        assertFalse(g.player.method_7357().method_7904(ZalreVikMod.THUNDER_HOE));
        assertEquals(0, g.player.method_6047().getDamage());
        g.run("useon 0 -60 0"); // sneaking on the grass floor: grass grows on it, nothing is tilled
        assertSame(class_2246.field_10219, block(g, 0, -60, 0));
        // Sneaking on grass grows a plant block above it instead of tilling.
        assertSame(class_2246.field_10214, block(g, 0, -59, 0));
        assertTrue(g.player.method_7357().method_7904(ZalreVikMod.THUNDER_HOE));
        g.run("setblock 2 -59 2 wheat");
        g.run("useon 0 -60 0"); // cooling down
        // The new wheat keeps its default state, because the hoe is still cooling down.
        assertEquals(class_2246.field_10293.method_9564(), g.world.method_8320(new class_2338(2, -59, 2)));
        // 100 ticks clears the hoe cooldown before the boost test.
        g.run("tick 100");
        g.run("sneak off");
        g.run("setblock 3 -59 3 wheat");
        g.run("setblock 0 -59 8 wheat"); // within 10
        g.run("setblock 14 -59 3 wheat"); // 11 from the centre
        g.run("useon 3 -59 3"); // use on a growable block: the grow boost
        // Both crops within 10 changed state, while the one 11 away kept its default.
        assertNotEquals(class_2246.field_10293.method_9564(), g.world.method_8320(new class_2338(3, -59, 3)));
        assertNotEquals(class_2246.field_10293.method_9564(), g.world.method_8320(new class_2338(0, -59, 8)));
        assertEquals(class_2246.field_10293.method_9564(), g.world.method_8320(new class_2338(14, -59, 3)));
        assertTrue(g.player.method_7357().method_7904(ZalreVikMod.THUNDER_HOE));
    }

    @Test
    void j7SwordFifthHitStrikesTheTarget() {
        Launcher g = holding("thunder_axe:thunder_sword");
        class_1309 skeleton = spawn(g, "thunder_axe:thunder_skeleton", 0.5, -59, 2.5);
        for (int hit = 1; hit <= 4; hit++) {
            g.run("attack #" + skeleton.id);
            // Each of the first four hits raises the item's charge by one, with 10 ticks between
            // hits.
            assertEquals(hit, g.player.method_6047().method_57825(ZalreVikMod.THUNDER_CHARGE, 0));
            g.run("tick 10");
        }
        assertTrue(playerBolts(g).isEmpty());
        g.run("attack #" + skeleton.id);
        // Read with default -1, a 0 shows the charge is reset to 0 rather than removed.
        assertEquals(0, g.player.method_6047().method_57825(ZalreVikMod.THUNDER_CHARGE, -1));
        List<class_1538> bolts = playerBolts(g);
        assertEquals(1, bolts.size());
        // The fifth hit's bolt lands on the skeleton's position.
        assertTrue(bolts.get(0).method_19538().method_1022(skeleton.method_19538()) < 0.01);
    }

    @Test
    void swordChainRestartsAfterTheStrikeAndEveryHitStrikesInThunder() {
        Launcher g = holding("thunder_axe:thunder_sword");
        class_1309 skeleton = spawn(g, "thunder_axe:thunder_skeleton", 0.5, -59, 2.5);
        String attack = "attack #" + skeleton.id;
        // Charge preset to 4 makes the next hit the fifth.
        g.player.method_6047().method_57379(ZalreVikMod.THUNDER_CHARGE, 4);
        assertEquals(1, struck(g, attack));
        g.run("tick 10");
        assertEquals(0, struck(g, attack));
        // After the strike the chain restarts, and this hit brings the charge to 1.
        assertEquals(1, g.player.method_6047().method_57825(ZalreVikMod.THUNDER_CHARGE, 0));
        g.run("weather thunder");
        for (int hit = 0; hit < 2; hit++) {
            g.run("tick 10");
            // In thunder each hit strikes, and the charge stays at 1.
            assertEquals(1, struck(g, attack));
        }
        assertEquals(1, g.player.method_6047().method_57825(ZalreVikMod.THUNDER_CHARGE, 0)); // charge untouched
    }

    @Test
    void j8HammerHitDamagesAndPushesTheOthersNearTheTarget() {
        Launcher g = holding("thunder_axe:thunder_hammer");
        class_1309 target = spawn(g, "thunder_axe:thunder_wraith", 0.5, -59, 3);
        class_1309 near = spawn(g, "thunder_axe:thunder_wraith", 2.5, -59, 3);
        // Wraiths at x 0.5, 2.5 and 8.5, all at z 3.
        class_1309 far = spawn(g, "thunder_axe:thunder_wraith", 8.5, -59, 3);
        g.run("attack #" + target.id);
        assertTrue(target.method_6032() < 22f);
        // The neighbour 2 blocks away loses 6 of its 22.
        assertEquals(16f, near.method_6032(), 0.01f);
        assertTrue(near.method_18798().field_1352 > 0.5, near.method_18798().toString()); // pushed away (east)
        // The wraith 8 blocks away is untouched, and the player keeps full 20.
        assertEquals(22f, far.method_6032());
        assertEquals(20f, g.player.method_6032());
    }
}
