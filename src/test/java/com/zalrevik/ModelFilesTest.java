/*
 * Walks every item and block registered in the mod's namespace and resolves their models through
 * the game's model lookup, failing on any model that mentions missing or, for most items, names no
 * texture. For each block it reads the block state JSON. For every state of that block it gathers
 * the models that the variants or the matching multipart parts select, so a state no entry covers
 * fails. It ends by pinning the counts at 40 items and 10 blocks.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_1092;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** J2, J27, J35: every registered item has an item model, every block a block state for all its states, with textures that exist. */
class ModelFilesTest {
    /** "north=true,type=double" style pairs: each must be the state's value. */
    private static boolean matches(Map<String, String> pairs, Map<String, String> state) {
        // Every pair must equal the state's value for that property. An empty map matches any
        // state, which is how a variant key "" or a multipart part with no when applies to all
        // states.
        for (Map.Entry<String, String> p : pairs.entrySet()) if (!p.getValue().equals(state.get(p.getKey()))) return false;
        return true;
    }

    private static void assertModelWithTextures(String model) {
        // The resolved description must mention a texture and must not contain the word missing.
        String resolved = class_1092.model(class_2960.of(model));
        assertTrue(resolved.contains(" texture ") && !resolved.contains("missing"), resolved);
    }

    @Test
    void everyItemHasAModelAndEveryBlockStateAModelWithTextures() {
        Launcher.start(true);
        int items = 0, blocks = 0;
        for (class_2960 id : class_7923.field_41178.ids()) {
            if (!id.getNamespace().equals(ZalreVikMod.MOD_ID)) continue;
            items++;
            String model = class_1092.itemModel(class_7923.field_41178.get(id));
            assertFalse(model.contains("missing"), model);
            // Spawn eggs may pass without a texture when their model's parent is the template
            // spawn egg model.
            assertTrue(model.contains(" texture ") || model.endsWith(" parent minecraft:item/template_spawn_egg"), model);
        }
        for (class_2960 id : class_7923.field_41175.ids()) {
            if (!id.getNamespace().equals(ZalreVikMod.MOD_ID)) continue;
            blocks++;
            class_2248 block = class_7923.field_41175.get(id);
            JsonObject file = class_1092.json("assets/thunder_axe/blockstates/" + id.getPath() + ".json");
            assertNotNull(file, id + " has no block state file");
            // Goes through every known block state, keeping only those that belong to the current
            // block.
            for (class_2680 state : class_2248.STATE_IDS) {
                if (state.method_26204() != block) continue;
                Map<String, String> values = new HashMap<>();
                for (Map.Entry<class_2769<?>, Comparable<?>> e : state.getEntries().entrySet())
                    values.put(e.getKey().getName(), e.getKey().name(e.getValue()));
                List<String> models = new ArrayList<>();
                if (file.has("variants")) {
                    for (Map.Entry<String, JsonElement> v : file.getAsJsonObject("variants").entrySet()) {
                        Map<String, String> pairs = new HashMap<>();
                        // Splits a key such as "north=true,type=double" into pairs. The empty key
                        // of a block without properties yields an empty map, which matches.
                        for (String pair : v.getKey().split(",")) if (!pair.isEmpty()) pairs.put(pair.split("=")[0], pair.split("=")[1]);
                        if (matches(pairs, values)) models.add(v.getValue().getAsJsonObject().get("model").getAsString());
                    }
                } else {
                    // Properties named in the when clause of any part that matched this state.
                    Set<String> drawnSides = new HashSet<>();
                    for (JsonElement p : file.getAsJsonArray("multipart")) {
                        JsonObject part = p.getAsJsonObject();
                        Map<String, String> when = new HashMap<>();
                        if (part.has("when")) part.getAsJsonObject("when").entrySet().forEach(w -> when.put(w.getKey(), w.getValue().getAsString()));
                        if (!matches(when, values)) continue;
                        models.add(part.getAsJsonObject("apply").get("model").getAsString());
                        drawnSides.addAll(when.keySet());
                    }
                    // Each property of the state must be named in some matching part's when
                    // clause. A part without a when adds no names to this set.
                    assertEquals(values.keySet(), drawnSides, state + ": the multipart draws each side");
                }
                assertFalse(models.isEmpty(), state + " has no model");
                models.forEach(ModelFilesTest::assertModelWithTextures);
            }
        }
        // Pinned counts, so adding or removing an item or block means updating these numbers.
        assertEquals(40, items);
        assertEquals(10, blocks);
    }
}
