/*
 * Checks that each of the mod's six spawn eggs places its mob, and that the natural-spawn command
 * reports each mob's overworld entry and whether its rule lets it spawn. Each test runs text
 * commands through game.run and searches the returned output. count tallies the live entities of
 * one type, and group reads the reported group size out of the output. The rules test relies on
 * its order: it sets peaceful, then restores normal before the wraith cases, so the later refusals
 * come from the wraith's own rule.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1299;
import org.junit.jupiter.api.Test;

/** J32 Spawning: spawn eggs, the overworld spawn entries and the spawn rules, played through the stand-in game. */
class SpawnJobTest {
    /**
     * Reads the group size from the output; only the first match in the text is used.
     */
    private static final Pattern GROUP = Pattern.compile("group of (\\d+)");
    /**
     * Built per test instance, so JUnit's default per-method lifecycle gives each test its own
     * world.
     */
    private final Launcher game = Launcher.start(true);

    /**
     * Types are compared by identity and removed entities are skipped, so discarded mobs do not
     * count.
     */
    private long count(class_1299<?> type) {
        return game.world.entities().stream().filter(e -> e.getType() == type && !e.isRemoved()).count();
    }

    /**
     * Fails with the whole output as the message when no size is reported; "group of 3" returns 3.
     */
    private static int group(String out) {
        Matcher m = GROUP.matcher(out);
        assertTrue(m.find(), out);
        return Integer.parseInt(m.group(1));
    }

    @Test
    void spawnEggsSpawnEachMobAndTheFourMobsSpawnNaturallyInGroups() {
        String[] mobs = {"thunder_guardian", "thunder_wraith", "thunder_heavy_infantry", "thunder_skeleton",
                "thunder_shadow_boss", "thunder_god_boss"};
        game.run("slot 1");
        // x = 4 * i - 10 gives -10, -6, -2, 2, 6, 10, so the six eggs land 4 blocks apart.
        for (int i = 0; i < mobs.length; i++) {
            game.run("give thunder_axe:" + mobs[i] + "_spawn_egg");
            String out = game.run("useon " + (4 * i - 10) + " -60 12 up");
            assertTrue(out.contains("+ spawned") && out.contains("thunder_axe:" + mobs[i] + " at"), out);
            // The egg must be used up, so each pass gives a fresh egg into the same selected slot.
            assertTrue(game.player.method_6047().method_7960(), "egg used up");
        }
        // Natural spawns come in groups sized from the overworld entry BiomeModifications added.
        String out = game.run("natural thunder_axe:thunder_guardian 6 -59 -6");
        assertTrue(out.contains("thunder_guardian*(100)[2-4]") && out.contains("allowed"), out);
        int n = group(out);
        assertTrue(n >= 2 && n <= 4, out);
        // The egg-spawned guardian is still alive, so the total is that one plus the group, e.g. 1
        // + 3 = 4.
        assertEquals(1 + n, count(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE));
        out = game.run("natural thunder_axe:thunder_skeleton 6 -59 -6");
        assertTrue(out.contains("thunder_skeleton*(120)[2-4]"), out);
        assertEquals(1 + group(out), count(ZalreVikMod.THUNDER_SKELETON_ENTITY_TYPE));
        out = game.run("natural thunder_axe:thunder_heavy_infantry 6 -59 -6");
        assertTrue(out.contains("thunder_heavy_infantry*(60)[1-2]"), out);
        // Only the entry text is checked here; at y -64 the second test shows the wraith's rule
        // refusing.
        assertTrue(game.run("natural thunder_axe:thunder_wraith 6 -64 -6").contains("thunder_wraith*(50)[1-3]"));
        assertTrue(game.run("natural thunder_axe:thunder_god_boss 6 -59 -6").contains("never spawns naturally"));
    }

    @Test
    void spawnRulesRefusePeacefulTheBottomLayerAndWraithsWithoutFloor() {
        game.run("difficulty peaceful");
        // Under peaceful even the guardian is refused.
        assertTrue(game.run("natural thunder_axe:thunder_guardian 6 -59 6").contains("refused"));
        game.run("difficulty normal");
        // The wraith may spawn anywhere but never on the world's bottom layer or with air below it.
        assertTrue(game.run("natural thunder_axe:thunder_wraith 6 -64 6").contains("refused"));
        // The spot at y -50 has air below it, so the wraith is refused there as well.
        assertTrue(game.run("natural thunder_axe:thunder_wraith 6 -50 6").contains("refused"));
        assertEquals(0, count(ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE));
        // On the ground under a roof (dark) it spawns.
        game.run("setblock 8 -55 8 minecraft:stone");
        String out = game.run("natural thunder_axe:thunder_wraith 8 -59 8");
        assertTrue(out.contains("allowed"), out);
        // No wraith existed before, so the count equals the group exactly, unlike the guardian
        // case with its egg mob.
        assertEquals(group(out), count(ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE));
        // The peaceful refusal spawned no guardian, and this test used no egg.
        assertEquals(0, count(ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE));
    }
}
