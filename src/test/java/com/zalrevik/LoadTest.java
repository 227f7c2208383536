/*
 * Starts one game and checks four things: that loading logged its message, that the mod's items,
 * block, entity types and an effect sit in the registries under the mod's namespace, that the six
 * mob types have default attributes, and that the joined player holds the guide.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** J1: the game loads the mod through fabric.mod.json and its entrypoints. */
class LoadTest {
    /**
     * Builds an identifier in the mod's namespace from the given path.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(ZalreVikMod.MOD_ID, path);
    }

    @Test
    void loadRegistersEverythingAndLogs() {
        Launcher game = Launcher.start(true);
        assertTrue(Launcher.loadLog.contains("Thunder Axe loaded"), Launcher.loadLog);
        // assertSame: the registry must hold the very instance the mod's static field holds.
        assertSame(ZalreVikMod.THUNDER_AXE, class_7923.field_41178.get(id("thunder_axe")));
        assertSame(ZalreVikMod.CHARGED_BOTTLE, class_7923.field_41178.get(id("charged_bottle")));
        assertSame(ZalreVikMod.THUNDER_FLOOR_SEAL, class_7923.field_41175.get(id("thunder_floor_seal")));
        assertSame(ZalreVikMod.THUNDER_GOD_BOSS_ENTITY_TYPE, class_7923.field_41177.get(id("thunder_god_boss")));
        // Only presence is checked for the effect, since no static field for it is referenced
        // here.
        assertNotNull(class_7923.field_41174.get(id("paralysis")));
        for (class_1299<?> mob : new class_1299<?>[] {ZalreVikMod.THUNDER_GUARDIAN_ENTITY_TYPE,
                ZalreVikMod.THUNDER_WRAITH_ENTITY_TYPE, ZalreVikMod.THUNDER_HEAVY_INFANTRY_ENTITY_TYPE,
                ZalreVikMod.THUNDER_SKELETON_ENTITY_TYPE, ZalreVikMod.THUNDER_SHADOW_BOSS_ENTITY_TYPE,
                ZalreVikMod.THUNDER_GOD_BOSS_ENTITY_TYPE}) {
            // Each of the six mob types must have an entry in the default attribute map.
            assertTrue(class_5132.DEFAULT_ATTRIBUTES.containsKey(mob), mob.toString());
        }
        // The joined player is handed the guide by the JOIN handler.
        assertEquals(ZalreVikMod.THUNDER_GUIDE, game.player.method_6047().method_7909());
    }
}
