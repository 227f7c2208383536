package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1792;
import org.junit.jupiter.api.Test;

/** J9 Thunder Staff, J10 Thunder Cannon, J11 Thunder Drum, played through the stand-in game. */
class WeaponJobsTest {
    private Launcher game;
    private final Set<class_1297> bolts = new HashSet<>();

    /** A fresh game whose player holds the item in slot 1 and looks south along +z. */
    private void start(String item) {
        game = Launcher.start(true);
        bolts.clear();
        run("give thunder_axe:" + item, "slot 1", "look 0 0");
    }

    /** Runs the actions, remembering every lightning bolt that appears on the way. */
    private String run(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String a : actions) {
            out.append(game.run(a));
            for (class_1297 e : game.world.entities()) if (e instanceof class_1538) bolts.add(e);
        }
        return out.toString();
    }

    private class_1309 guardian(double z) {
        run("spawn thunder_axe:thunder_guardian 0.5 -59 " + z);
        List<class_1297> all = game.world.entities();
        return (class_1309) all.get(all.size() - 1);
    }

    private static float lost(class_1309 e) { return e.method_6063() - e.method_6032(); }

    private int wear() { return game.player.method_6047().getDamage(); }

    private int cooldown(class_1792 item) { return game.player.method_7357().remaining(item); }

    @Test
    void staffInstantBeamHurtsTwoMobsInALineAndTheChargedLineHitsHarder() {
        start("thunder_staff");
        class_1309 near = guardian(6.5), behind = guardian(9.5);
        run("use");
        // 10 to the first mob on the ray, falloff splash to the one behind, 2 + 5 real bolts.
        assertTrue(lost(near) > lost(behind) && lost(behind) > 0, lost(near) + " / " + lost(behind));
        assertEquals(7, bolts.size());
        assertEquals(30, cooldown(ZalreVikMod.THUNDER_STAFF));
        assertEquals(1, wear());

        float instant = lost(near);
        start("thunder_staff");
        class_1309 a = guardian(12.5), b = guardian(16.5);
        String out = run("sneak on", "use 40");
        assertTrue(out.contains("released"), out);
        // The charged line hurts every mob along it by the same amount, more than the instant hit.
        assertTrue(lost(a) > instant && Math.abs(lost(a) - lost(b)) < 1e-3, lost(a) + " / " + lost(b));
        assertTrue(bolts.size() >= 4 + 2 * 2, "bolts " + bolts.size());
        assertEquals(60, cooldown(ZalreVikMod.THUNDER_STAFF));
        assertEquals(5, wear());
    }

    @Test
    void staffShortReleaseAndCooldownRefusalDoNothing() {
        start("thunder_staff");
        class_1309 mob = guardian(6.5);
        String out = run("sneak on", "use 10");
        assertTrue(out.contains("released"), out);
        assertEquals(0, lost(mob));
        assertTrue(bolts.isEmpty());
        assertEquals(0, cooldown(ZalreVikMod.THUNDER_STAFF));
        assertEquals(0, wear());

        run("sneak off", "use");
        float hurt = lost(mob);
        int boltCount = bolts.size();
        // While cooling down neither the beam nor the start of a charge (held 30 ticks) happens.
        run("use");
        assertEquals(hurt, lost(mob));
        run("sneak on", "use 30");
        assertEquals(boltCount, bolts.size());
        assertFalse(game.player.isUsingItem());
        assertEquals(1, wear());
    }

    @Test
    void cannonTapBeamStopsAtWallsAndChargedBeamHitsHarder() {
        start("thunder_cannon");
        class_1309 a = guardian(6.5), b = guardian(10.5);
        run("setblock 0 -59 13 minecraft:stone", "setblock 0 -58 13 minecraft:stone");
        class_1309 walled = guardian(15.5);
        run("use");
        // Every mob the beam crosses takes the same 9, the one behind the wall none.
        assertTrue(lost(a) > 0 && Math.abs(lost(a) - lost(b)) < 1e-3, lost(a) + " / " + lost(b));
        assertEquals(0, lost(walled));
        assertEquals(60, cooldown(ZalreVikMod.THUNDER_CANNON));
        assertEquals(2, wear());

        float tap = lost(a);
        start("thunder_cannon");
        class_1309 c = guardian(12.5), d = guardian(16.5);
        run("sneak on", "use 50");
        assertTrue(lost(c) > tap && Math.abs(lost(c) - lost(d)) < 1e-3, lost(c) + " / " + lost(d));
        // Full charge: 140-tick cooldown and 6 durability.
        assertEquals(140, cooldown(ZalreVikMod.THUNDER_CANNON));
        assertEquals(6, wear());
    }

    @Test
    void cannonShortReleasePartialChargeAndCooldownRefusal() {
        start("thunder_cannon");
        class_1309 mob = guardian(6.5);
        run("sneak on", "use 10");
        assertEquals(0, lost(mob));
        assertEquals(0, cooldown(ZalreVikMod.THUNDER_CANNON));
        assertEquals(0, wear());

        // Half charge (25 of 50 ticks): cooldown 60 + 80 * 0.5, partial wear 4.
        run("use 25");
        assertTrue(lost(mob) > 0);
        assertEquals(100, cooldown(ZalreVikMod.THUNDER_CANNON));
        assertEquals(4, wear());

        float hurt = lost(mob);
        run("sneak off", "use");
        assertEquals(hurt, lost(mob));
        assertEquals(4, wear());
    }

    @Test
    void drumShockwaveAroundAndSneakVolleyAheadOverTicks() {
        start("thunder_drum");
        class_1309 close = guardian(3.5), away = guardian(7.5);
        run("use");
        assertTrue(lost(close) > 0, "shockwave within 5");
        assertTrue(close.method_18798().field_1350 > 1, "pushed away from the player");
        assertEquals(0, lost(away));
        assertEquals(3, bolts.size());
        assertEquals(100, cooldown(ZalreVikMod.THUNDER_DRUM));
        assertEquals(1, wear());
        // A use while cooling down does nothing.
        run("use");
        assertEquals(3, bolts.size());
        assertEquals(1, wear());

        start("thunder_drum");
        class_1309 ahead = guardian(12.5);
        run("sneak on", "use");
        assertEquals(160, cooldown(ZalreVikMod.THUNDER_DRUM));
        assertEquals(2, wear());
        assertTrue(bolts.isEmpty(), "the volley is only scheduled");
        run("tick 4");
        assertEquals(1, bolts.size());
        for (int i = 0; i < 36; i++) run("tick 1");
        // ThunderDrumVolleyManager fired the 10 strikes, one every 4 ticks, along the look line.
        assertEquals(10, bolts.size());
        assertTrue(lost(ahead) > 0);
        for (class_1297 bolt : bolts) assertEquals(0.5, bolt.method_23317(), 1e-6);
    }
}
