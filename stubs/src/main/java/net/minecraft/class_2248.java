// Stand-in for Minecraft 1.21.1's net.minecraft.block.Block (intermediary class_2248).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_2248 extends class_4970 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    /** Every block state in creation order; the index is the raw id. */
    public static final List<class_2680> STATE_IDS = new ArrayList<>();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    /** Item id dropped instead of the block's own item (stand-in data, e.g. stone drops cobblestone). */
    public String dropItemId;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return MapCodec.of(factory);
    }

    @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    protected final void method_9590(class_2680 state) { defaultState = state; }
    public final class_2680 method_9564() { return defaultState; }
    public boolean isAir() { return false; }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.cuboid(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public static int method_9507(class_2680 state) { return state == null ? 0 : Math.max(0, STATE_IDS.indexOf(state)); }
    /**
     * An id outside the list throws here; the game answers an unknown raw id with air's default
     * state.
     */
    public static class_2680 getStateFromRawId(int id) { return STATE_IDS.get(id); }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {}

    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {}

    /** The block entity this block keeps at pos, or null. */
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return null; }

    /** The block's own item (or its dropItemId), unless it drops nothing; a thunder_axe block drops what its loot table names. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 be,
            class_1297 entity, class_1799 tool) {
        class_2248 block = state.method_26204();
        class_2960 id = class_7923.field_41175.getId(block);
        if (id.getNamespace().equals("thunder_axe")) return lootTableDrops(state, id);
        List<class_1799> out = new ArrayList<>();
        if (block.settings.dropsNothing || block.isAir()) return out;
        class_1792 item = null;
        // Ripe wheat gives wheat alone; the game's wheat loot table adds seeds.
        String dropId = block instanceof class_2246.Crop crop ? crop.dropFor(state) : block.dropItemId;
        if (dropId != null) item = class_7923.field_41178.get(class_2960.of(dropId));
        if (item == null) item = class_7923.field_41178.get(class_7923.field_41175.getId(block));
        if (item != null) out.add(new class_1799(item));
        return out;
    }

    /**
     * PlayerEntity.canHarvest's tool part, for a block that requires a tool: a thunder_axe block takes a pickaxe when
     * data/minecraft/tags/block/mineable/pickaxe.json lists it, a vanilla block any mining tool.
     */
    public static boolean harvestableWith(class_2680 state, class_1799 tool) {
        class_2960 id = class_7923.field_41175.getId(state.method_26204());
        // Tool tier is ignored, so a wooden pickaxe harvests diamond ore here, which the game
        // refuses.
        if (!id.getNamespace().equals("thunder_axe")) return tool.method_7909() instanceof class_1766;
        return tool.method_7909() instanceof class_1810 && class_1092.json("data/minecraft/tags/block/mineable/pickaxe.json")
                .getAsJsonArray("values").contains(new JsonPrimitive(id.toString()));
    }

    /** The drops data/<ns>/loot_table/blocks/<path>.json names (item entries, set_count); none without the file. */
    private static List<class_1799> lootTableDrops(class_2680 state, class_2960 id) {
        List<class_1799> out = new ArrayList<>();
        JsonObject table = class_1092.json("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
        if (table == null) { System.out.println("no drops: " + id + " has no loot table"); return out; }
        for (JsonElement p : table.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!holds(pool.getAsJsonArray("conditions"), state)) continue;
            // Rolls must be a plain integer here; the game also accepts number providers such as
            // uniform ranges.
            for (int r = 0; r < pool.get("rolls").getAsInt(); r++)
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    int count = 1;
                    if (entry.has("functions"))
                        for (JsonElement f : entry.getAsJsonArray("functions")) {
                            JsonObject fn = f.getAsJsonObject();
                            if (fn.get("function").getAsString().equals("minecraft:set_count") && holds(fn.getAsJsonArray("conditions"), state))
                                count = fn.get("count").getAsInt();
                        }
                    out.add(new class_1799(class_7923.field_41178.get(class_2960.of(entry.get("name").getAsString())), count));
                }
        }
        return out;
    }

    /** Loot conditions: block_state_property compares the state's properties; survives_explosion holds for a player's break. */
    private static boolean holds(JsonArray conditions, class_2680 state) {
        if (conditions == null) return true;
        for (JsonElement c : conditions) {
            JsonObject cond = c.getAsJsonObject();
            // Other conditions, such as match_tool or random_chance, are skipped and so always
            // pass, unlike the game.
            if (!cond.get("condition").getAsString().equals("minecraft:block_state_property")) continue;
            for (Map.Entry<String, JsonElement> want : cond.getAsJsonObject("properties").entrySet())
                for (Map.Entry<class_2769<?>, Comparable<?>> e : state.getEntries().entrySet())
                    if (e.getKey().getName().equals(want.getKey()) && !e.getKey().name(e.getValue()).equals(want.getValue().getAsString()))
                        return false;
        }
        return true;
    }

    /** Spawns the drops as item entities at the block, as the game does (server only). */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 be,
            class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 sw)
            for (class_1799 stack : method_9609(state, sw, pos, be, entity, tool)) dropStack(world, pos, stack);
    }

    public static void dropStack(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.method_8608()) return;
        // The item spawns at the exact centre with no random offset or velocity, unlike the game's
        // scattered drops.
        world.method_8649(new class_1542(world, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, stack));
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.getId(this) + "}"; }
}
