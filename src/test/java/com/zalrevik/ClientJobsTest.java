/*
 * Checks client-side output through the Launcher's render, tab, predicate and status commands by
 * searching the text they print. spawn parses the new entity id from the spawn output, assertHas
 * requires every fragment, and predicate parses the float the predicate command prints. Some tests
 * also load model and texture files as class-path resources, and others step single ticks while
 * comparing entity getters with what render prints.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;

/** J35 renderers, J2 creative tab and the client parts of J7 (model predicates) and J27 (render layers). */
class ClientJobsTest {
    private static int spawn(Launcher game, String type, String at) {
        // The spawn output must contain 'spawned #' followed by digits; without a match the test
        // fails with the type name instead of a parse error.
        Matcher m = Pattern.compile("spawned #(\\d+)").matcher(game.run("spawn thunder_axe:" + type + " " + at));
        assertTrue(m.find(), type);
        return Integer.parseInt(m.group(1));
    }

    private static void assertHas(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p + " in:\n" + out);
    }

    private static float predicate(Launcher game, int stage) {
        String out = game.run("predicate thunder_axe:charge_ge_" + stage);
        // Takes the text after the first ' = ' and strips whitespace, so the output must end with
        // the number.
        return Float.parseFloat(out.substring(out.indexOf(" = ") + 3).strip());
    }

    @Test
    void j35RendersEachModEntityWithItsTexturesAndLayers() {
        Launcher game = Launcher.start(true);
        String[][] expected = {
            {"thunder_guardian", "ThunderGuardianRenderer, texture thunder_axe:textures/entity/thunder_guardian.png, shadow 0.50",
                "scale 1.18x0.95x1.18", "thunder_axe:textures/entity/thunder_guardian_sword.png: 3 parts"},
            {"thunder_wraith", "ThunderWraithRenderer, texture thunder_axe:textures/entity/thunder_wraith.png, shadow 0.30",
                "layer entity_translucent thunder_axe:textures/entity/thunder_wraith.png: 4 parts"},
            {"thunder_heavy_infantry", "ThunderHeavyInfantryRenderer, texture thunder_axe:textures/entity/thunder_heavy_infantry.png, shadow 0.70",
                "6 parts, 8 cuboids"},
            {"thunder_skeleton", "ThunderSkeletonRenderer, texture thunder_axe:textures/entity/thunder_skeleton.png",
                "thunder_axe:textures/entity/thunder_caster_staff.png: 2 parts"},
            {"thunder_shadow_boss", "ThunderShadowBossRenderer, texture thunder_axe:textures/entity/thunder_shadow_boss.png, shadow 0.60",
                "scale 1.50x1.70x1.50",
                "item thunder_axe:thunder_staff x1 model thunder_axe:item/thunder_staff texture thunder_axe:item/thunder_staff @"},
            {"thunder_god_boss", "ThunderGodBossRenderer, texture thunder_axe:textures/entity/thunder_god_boss.png, shadow 0.60",
                "scale 1.70x1.90x1.70", "armor_cutout_no_cull thunder_axe:textures/models/armor/thunder_layer_1.png:",
                "armor_cutout_no_cull thunder_axe:textures/models/armor/thunder_layer_2.png:",
                "item thunder_axe:thunder_axe x1 model thunder_axe:item/thunder_axe texture thunder_axe:item/thunder_axe @",
                "thunder_axe:textures/entity/thunder_god_drum.png: 4 parts"},
            {"charged_bottle", "renderer class_953",
                "item thunder_axe:charged_bottle x1 model thunder_axe:item/charged_bottle texture thunder_axe:item/charged_bottle @"},
        };
        int x = 3;
        for (String[] e : expected) {
            // x += 4 runs before use, so the entities stand at x 7, 11, 15 and so on, 4 apart.
            String out = game.run("render #" + spawn(game, e[0], (x += 4) + " -59 5"));
            assertHas(out, e);
            // Besides the expected fragments, the render must report no missing model or texture
            // and nothing unbalanced.
            assertFalse(out.contains("[missing]") || out.contains("[texture missing]") || out.contains("unbalanced"), out);
        }
        assertNotNull(getClass().getClassLoader().getResource("assets/thunder_axe/textures/mob_effect/paralysis.png"));
    }

    @Test
    void j2CreativeTabListsEntriesInOrderWithIconAndTitle() {
        String out = Launcher.start(true).run("tab");
        // The header must say 38 entries; the regex then collects each numbered 'N. 1
        // thunder_axe:id' line in printed order, and the list must equal the 38 ids exactly, order
        // included.
        assertHas(out, "tab thunder_axe:thunder_tab 'Thunder Axe' icon thunder_axe:thunder_axe model thunder_axe:item/thunder_axe"
                + " texture thunder_axe:item/thunder_axe, 38 entries:");
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+\\. 1 thunder_axe:(\\w+)").matcher(out);
        while (m.find()) ids.add(m.group(1));
        assertEquals(List.of(("thunder_sword thunder_axe thunder_hammer thunder_staff thunder_cannon thunder_pickaxe thunder_shovel"
                + " thunder_hoe thunder_helmet thunder_chestplate thunder_leggings thunder_boots storm_balloon charged_bottle storm_brew"
                + " thunder_guide thunder_shrine_scroll thunder_temple_scroll thunder_key thunder_shadow_key thunder_ingot"
                + " thunder_crystal thunder_shadow_soul thunder_god_soul thunder_drum thunder_ingot_block thunder_ingot_stairs"
                + " thunder_ingot_slab thunder_glass thunder_glass_pane thunder_field thunder_lift thunder_statue"
                + " thunder_shadow_statue thunder_guardian_spawn_egg thunder_wraith_spawn_egg thunder_skeleton_spawn_egg"
                + " thunder_heavy_infantry_spawn_egg").split(" ")), ids);
    }

    @Test
    void j7ChargePredicatesFollowTheSwordsHits() throws Exception {
        Launcher game = Launcher.start(true);
        game.run("give thunder_axe:thunder_sword");
        game.run("slot 1");
        // A fresh sword reads 0 on stage 1 before any hit.
        assertEquals(0F, predicate(game, 1)); // no charge yet
        int target = spawn(game, "thunder_heavy_infantry", "0 -59 2");
        for (int hit = 1; hit <= 5; hit++) {
            game.run("attack #" + target);
            game.run("tick 11");
            // charge = hit % 5: hits 1 to 4 give charges 1 to 4 and the fifth wraps to 0, so stage
            // s reads 1 only when charge >= s; after hit 3, stages 1 to 3 read 1 and stage 4 reads
            // 0.
            int charge = hit % 5;
            for (int stage = 1; stage <= 4; stage++) assertEquals(charge >= stage ? 1F : 0F, predicate(game, stage), "hit " + hit + " stage " + stage);
        }
        // The item model switches on those predicates to stage models that exist with their textures.
        ClassLoader cl = getClass().getClassLoader();
        // The model JSON is searched as plain text, so each override must appear literally as the
        // predicate id followed by ': 1'.
        String model = new String(cl.getResourceAsStream("assets/thunder_axe/models/item/thunder_sword.json").readAllBytes());
        assertHas(model, "minecraft:item/handheld", "thunder_axe:item/thunder_sword\"");
        assertNotNull(cl.getResource("assets/thunder_axe/textures/item/thunder_sword.png"));
        for (int stage = 1; stage <= 4; stage++) {
            assertHas(model, "\"thunder_axe:charge_ge_" + stage + "\": 1", "thunder_axe:item/thunder_sword_charge_" + stage);
            assertNotNull(cl.getResource("assets/thunder_axe/models/item/thunder_sword_charge_" + stage + ".json"));
            assertNotNull(cl.getResource("assets/thunder_axe/textures/item/thunder_sword_charge_" + stage + ".png"));
        }
    }

    @Test
    void j27LiftGlassAndPaneRenderTranslucent() {
        String out = Launcher.start(true).run("status");
        assertHas(out, "block render layers: thunder_axe:thunder_lift=translucent thunder_axe:thunder_glass=translucent"
                + " thunder_axe:thunder_glass_pane=translucent");
        assertFalse(out.contains("thunder_ingot_block="), out); // the rest draw solid
    }

    @Test
    void wraithTintOnlyAboveTwoHundredthsIntensity() {
        Launcher game = Launcher.start(true);
        int id = spawn(game, "thunder_wraith", "0 -59 5");
        ThunderWraithEntity wraith = (ThunderWraithEntity) game.world.getEntityById(id);
        assertFalse(game.run("render #" + id).contains("thunder_wraith_attack"), "no tint at intensity 0");
        boolean tinted = false, faded = false;
        // Ticks at most 120 times until the tint has shown and then gone; on every tick the layer
        // must be drawn exactly when i > 0.02.
        for (int t = 0; t < 120 && !faded; t++) {
            game.run("tick 1");
            float i = wraith.getAttackIntensity();
            String out = game.run("render #" + id);
            boolean drawn = out.contains("layer eyes thunder_axe:textures/entity/thunder_wraith_attack.png");
            assertEquals(i > 0.02F, drawn, "intensity " + i);
            // The colour starts with round(255 * i) in two hex digits; i = 0.5 gives 128, so
            // 'color 80ff'.
            if (drawn) assertHas(out, String.format(Locale.ROOT, "color %02xff", Math.round(255 * i)));
            // Once the tint first shows, the player moves 300 blocks away so the intensity falls
            // and the fade can be observed.
            if (drawn && !tinted) game.run("tp 0 -59 300"); // out of reach: the intensity fades
            tinted |= drawn;
            faded = tinted && !drawn;
        }
        assertTrue(tinted && faded);
    }

    @Test
    void cannoneerBarrelOnlyWithCannonStateAndCracksByHealth() {
        Launcher game = Launcher.start(true);
        int id = spawn(game, "thunder_heavy_infantry", "0 -59 9");
        ThunderHeavyInfantryEntity infantry = (ThunderHeavyInfantryEntity) game.world.getEntityById(id);
        String out = game.run("render #" + id);
        assertFalse(out.contains("barrel@") || out.contains("crackiness"), out);
        // Waits up to 80 ticks for getCannonState to become nonzero; the barrel scale is state /
        // 20, so a state of 10 renders as 0.50.
        for (int t = 0; t < 80 && infantry.getCannonState() == 0; t++) game.run("tick 1");
        int state = infantry.getCannonState();
        assertTrue(state > 0);
        float s = state / 20F;
        assertHas(game.run("render #" + id), String.format(Locale.ROOT, "scale %.2fx%.2fx%.2f | barrel@", s, s, s));
        // Each row sets method_6033 to a fraction of method_6063: 0.8 shows no crack texture,
        // while 0.7, 0.4 and 0.2 show low, medium and high.
        String[][] cracks = {{"0.8", null}, {"0.7", "low"}, {"0.4", "medium"}, {"0.2", "high"}};
        for (String[] c : cracks) {
            infantry.method_6033(infantry.method_6063() * Float.parseFloat(c[0]));
            out = game.run("render #" + id);
            if (c[1] == null) assertFalse(out.contains("crackiness"), out);
            else assertHas(out, "minecraft:textures/entity/iron_golem/iron_golem_crackiness_" + c[1] + ".png");
        }
    }

    @Test
    void guardianRaisesBothArmsWhileCharging() {
        Launcher game = Launcher.start(true);
        game.run("give thunder_axe:thunder_sword");
        game.run("slot 1");
        int id = spawn(game, "thunder_guardian", "0 -59 2");
        ThunderGuardianEntity guardian = (ThunderGuardianEntity) game.world.getEntityById(id);
        // The right arm's idle pose before any hit.
        assertHas(game.run("render #" + id), "right_arm@(-0.37,1.31,0.00)[pitch -3.05 yaw 0.00 roll -0.05]");
        // Four sword hits, each followed by 11 ticks, must leave isCharging true, after which both
        // arms show pitch -2.40 with rolls of +0.25 and -0.25.
        for (int hit = 0; hit < 4; hit++) {
            game.run("attack #" + id);
            game.run("tick 11");
        }
        assertTrue(guardian.isCharging());
        assertHas(game.run("render #" + id), "[pitch -2.40 yaw 0.00 roll 0.25]", "[pitch -2.40 yaw 0.00 roll -0.25]");
    }
}
