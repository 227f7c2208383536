/*
 * Fights each thunder mob in a fresh game and checks its moves in two ways. The first is the text
 * report that each game.run returns, where bolts, particles and sounds are counted by string
 * search. The second is live entity and player state. game raises the player's health, spawn and
 * all pick entities out of the world list, and hits spaces the player's attacks. The tick counts
 * are the windows in which each move is expected.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_2595;
import org.junit.jupiter.api.Test;

/** J28-J31: the four thunder mobs, spawned near the player and left to fight. */
class MobJobsTest {
    /** A fresh game whose player has 1000 health, so a fight can run long enough to show every move. */
    static Launcher game() {
        Launcher g = Launcher.start(true);
        g.run("health 1000");
        return g;
    }

    /**
     * Skips removed entities, so a mob killed or a bolt gone since it spawned is not returned. The
     * order follows the world list.
     */
    static <T extends class_1297> List<T> all(Launcher g, Class<T> type) {
        return g.world.entities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList();
    }

    static <T extends class_1297> T spawn(Launcher g, Class<T> type, String id, double x, double y, double z) {
        g.run("spawn thunder_axe:" + id + " " + x + " " + y + " " + z);
        // Takes the last live entity of the type, counting on a fresh spawn being appended after
        // earlier ones.
        List<T> l = all(g, type);
        return l.get(l.size() - 1);
    }

    /** Lightning bolts an action's report shows spawning. */
    static int bolts(String out) {
        // Splitting with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces even
        // when the text ends with a match. For example, two matches give 3 pieces and the method
        // returns 2.
        return out.split("minecraft:lightning_bolt at", -1).length - 1;
    }

    /** A lightning bolt stands where the entity is. */
    static boolean boltAt(Launcher g, class_1297 e) {
        return all(g, class_1538.class).stream().anyMatch(b -> b.method_5858(e) < 0.01);
    }

    /** n hits by the player, 10 ticks apart (past the hurt cooldown); returns what the hits printed. */
    static String hits(Launcher g, class_1297 target, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // The 10-tick wait comes before every attack, the first included, so hits(g, t, 4)
            // advances 40 ticks.
            g.run("tick 10");
            sb.append(g.run("attack #" + target.id));
        }
        return sb.toString();
    }

    @Test
    void guardianChargesAfterFourHitsAndStrikesTheThirdHitInTheWindow() {
        Launcher g = game();
        ThunderGuardianEntity guardian = spawn(g, ThunderGuardianEntity.class, "thunder_guardian", 0.5, -59, 3.5);
        // The first three hits give no bolt and no charge. The fourth starts the charge and brings
        // one bolt.
        assertEquals(0, bolts(hits(g, guardian, 3)));
        assertFalse(guardian.isCharging());
        String fourth = hits(g, guardian, 1);
        assertTrue(guardian.isCharging(), fourth);
        assertEquals(1, bolts(fourth), fourth); // the charge telegraph
        // Two more hits, then the one kept as third. The third hit inside the charge window brings
        // a bolt onto the player, hurts them and ends the charge.
        hits(g, guardian, 2);
        float before = g.player.method_6032();
        String third = hits(g, guardian, 1);
        assertEquals(1, bolts(third), third);
        assertTrue(boltAt(g, g.player) && g.player.method_6032() < before, third);
        assertFalse(guardian.isCharging());
    }

    @Test
    void guardianLightningOncePerLifeShockwaveAndUncausedLightningHeal() {
        Launcher g = game();
        ThunderGuardianEntity a = spawn(g, ThunderGuardianEntity.class, "thunder_guardian", 0.5, -59, 3.5);
        // Seven hits make a whole cycle, four to charge and three to strike, for 2 bolts. Seven
        // more give none, so the cycle happens only once per life.
        assertEquals(2, bolts(hits(g, a, 7))); // telegraph + strike
        assertEquals(0, bolts(hits(g, a, 7)), "a second cycle");
        assertFalse(a.isCharging());

        // The window runs out without 3 hits: a shockwave instead, and then no further cycle either.
        Launcher g2 = game();
        ThunderGuardianEntity b = spawn(g2, ThunderGuardianEntity.class, "thunder_guardian", 0.5, -59, 3.5);
        hits(g2, b, 4);
        assertTrue(b.isCharging());
        // 100 ticks without hits let the charge window run out. The report must show one explosion
        // particle, one explosion sound and no bolt.
        String window = g2.run("tick 100");
        assertFalse(b.isCharging());
        assertTrue(window.contains("minecraft:explosion=1") && window.contains("minecraft:entity.generic.explode=1"), window);
        assertEquals(0, bolts(window));
        assertEquals(0, bolts(hits(g2, b, 7)), "a cycle after the shockwave");

        // A natural bolt (no channeler) heals it 3 on each strike (its first two ticks) and sets no fire.
        float hurt = b.method_6032();
        g2.run("strike " + b.method_23317() + " " + b.method_23318() + " " + b.method_23321());
        g2.run("tick 2");
        // A natural bolt heals 3 on each of its two ticks, so health ends 6 above its value before
        // the strike.
        assertEquals(hurt + 6, b.method_6032(), 1e-3);
        assertFalse(b.isOnFire());
    }

    @Test
    void wraithDivesHitsWithBlindnessAndWeaknessAndTeleportsWhenHurt() {
        Launcher g = game();
        ThunderWraithEntity wraith = spawn(g, ThunderWraithEntity.class, "thunder_wraith", 0.5, -57, 8.5);
        // 30 ticks for the wraith, spawned at y -57 and z 8.5, to take the player as its target
        // and land a dive.
        g.run("tick 30");
        assertSame(g.player, wraith.method_5968());
        // At least 4.5 of the player's 1000 health must be gone.
        assertTrue(g.player.method_6032() <= 1000 - 4.5f, "dive hit");
        List<?> effects = g.player.getStatusEffects().stream().map(class_1293::method_5579).toList();
        assertTrue(effects.contains(class_1294.field_5919) && effects.contains(class_1294.field_5911), effects.toString());
        assertTrue(wraith.getAttackIntensity() > 0.5f, "intensity close up " + wraith.getAttackIntensity());
        g.run("give thunder_axe:thunder_pickaxe"); // weakened, a bare hand deals nothing
        g.run("slot 1");
        // Six hits with the pickaxe must produce at least one teleport sound in the combined
        // report.
        assertTrue(hits(g, wraith, 6).contains("minecraft:entity.enderman.teleport"), "no teleport after 6 hits");
    }

    @Test
    void heavyInfantryFiresItsCannonAtTheTarget() {
        Launcher g = game();
        ThunderHeavyInfantryEntity inf = spawn(g, ThunderHeavyInfantryEntity.class, "thunder_heavy_infantry", 0.5, -59, 10.5);
        // 40 ticks to take the player as target and reach the top cannon state.
        g.run("tick 40");
        assertSame(g.player, inf.method_5968());
        assertEquals(ThunderHeavyInfantryEntity.CANNON_STATE_MAX, inf.getCannonState(), "cannon transformed");
        String shots = g.run("tick 110");
        // Three explosion sounds and three explosion particles within 110 ticks, with at least 13
        // health lost across them.
        assertTrue(shots.contains("minecraft:entity.generic.explode=3") && shots.contains("minecraft:explosion=3"), shots); // 3 shots, 3 hits
        assertTrue(g.player.method_6032() <= 1000 - 13, shots);
        // After 50 more ticks the cannon must be back to state 0.
        g.run("tick 50");
        assertEquals(0, inf.getCannonState(), "cannon retracted");
    }

    @Test
    void heavyInfantrySlamRingHitsNeighboursButItNeverTargetsItsKind() {
        Launcher g = game();
        // Three blocks from the player, inside the cannon's 4-block minimum, so both slam.
        ThunderHeavyInfantryEntity a = spawn(g, ThunderHeavyInfantryEntity.class, "thunder_heavy_infantry", 0.5, -59, 3.5);
        ThunderHeavyInfantryEntity b = spawn(g, ThunderHeavyInfantryEntity.class, "thunder_heavy_infantry", 2.5, -59, 3.5);
        String fight = g.run("tick 300");
        assertTrue(fight.contains("minecraft:cloud=48"), fight); // two slam rings of 24 clouds
        // Both under 200 health only if each one's ring caught the other, yet each still targets
        // the player and never its neighbour.
        assertTrue(a.method_6032() < 200 && b.method_6032() < 200, fight); // each caught in the other's ring
        assertSame(g.player, a.method_5968());
        assertSame(g.player, b.method_5968());
    }

    @Test
    void shrineBossVariantKeeps230HealthThroughAReloadAndLeavesAChest() {
        Launcher g = game();
        g.run("give thunder_axe:thunder_shrine_scroll");
        g.run("slot 1");
        // The scroll used on the up face at 0 -60 3 is expected to bring the boss variant that the
        // isBossVariant filter finds.
        g.run("useon 0 -60 3 up");
        ThunderHeavyInfantryEntity boss = all(g, ThunderHeavyInfantryEntity.class).stream()
            .filter(ThunderHeavyInfantryEntity::isBossVariant).findFirst().orElseThrow();
        assertEquals(230, boss.method_6063());
        assertEquals(230, boss.method_6032());
        // Moved 2 blocks from the boss along z so that the attack reaches it.
        g.run("tp " + boss.method_23317() + " " + boss.method_23318() + " " + (boss.method_23321() - 2));
        g.run("attack #" + boss.id);
        float wounded = boss.method_6032();
        assertTrue(wounded < 230);

        // After the reload a different instance must appear, still with 230 max health and the
        // wounded health kept.
        g.run("reload");
        ThunderHeavyInfantryEntity loaded = all(g, ThunderHeavyInfantryEntity.class).stream()
            .filter(ThunderHeavyInfantryEntity::isBossVariant).findFirst().orElseThrow();
        assertNotSame(boss, loaded);
        assertEquals(230, loaded.method_6063());
        assertEquals(wounded, loaded.method_6032(), 1e-3);

        // The block position is taken before the kill, because the chest is expected there
        // afterwards.
        var pos = loaded.method_24515();
        g.run("kill #" + loaded.id);
        // Slot 0 must hold the sword and slot 15 a stack of 16. On failure, the chest command's
        // report is shown.
        assertTrue(g.world.method_8321(pos) instanceof class_2595 chest
            && chest.method_5438(0).method_7909() == ZalreVikMod.THUNDER_SWORD
            && chest.method_5438(15).method_7947() == 16, g.run("chest " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260()));
    }

    @Test
    void skeletonCastsRingsOfBoltsThenSummonsTwoAllies() {
        Launcher g = game();
        ThunderSkeletonEntity skeleton = spawn(g, ThunderSkeletonEntity.class, "thunder_skeleton", 0.5, -59, 8.5);
        // Within 150 ticks at least one ring of 11 to 17 bolts must fall and reach the player,
        // with no allies summoned yet.
        String storm = g.run("tick 150");
        assertSame(g.player, skeleton.method_5968());
        assertTrue(bolts(storm) >= 11, "a ring has 11 to 17 bolts: " + bolts(storm));
        assertTrue(g.player.method_6032() < 1000, "the rings reach the player");
        assertEquals(0, all(g, ThunderGuardianEntity.class).size() + all(g, ThunderWraithEntity.class).size());
        // By 320 ticks in total there must be exactly two allies. The sum accepts any split
        // between guardians and wraiths.
        g.run("tick 170");
        assertEquals(2, all(g, ThunderGuardianEntity.class).size() + all(g, ThunderWraithEntity.class).size());
    }
}
