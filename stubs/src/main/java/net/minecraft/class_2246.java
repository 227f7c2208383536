// Stand-in for Minecraft 1.21.1's net.minecraft.block.Blocks (intermediary class_2246): the vanilla blocks the mod names plus the player's input blocks.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2246 {
    /**
     * Blocks wait here until the static block registers them together, so none is in the block
     * registry while the class is still initializing; the game's Blocks registers each block as
     * its field is set.
     */
    private static final Map<String, class_2248> PENDING = new LinkedHashMap<>();

    public static final class_2248 field_10124 = add("air", new class_2248(settings().noCollision().replaceable().method_42327()) {
        @Override public boolean isAir() { return true; }
        @Override protected class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) { return class_259.empty(); }
    });
    public static final class_2248 field_9987 = add("bedrock", new class_2248(settings().method_9629(-1.0F, 3600000.0F).method_42327()));
    public static final class_2248 field_10340 = add("stone", stone(1.5F, 6.0F), "cobblestone");
    public static final class_2248 field_10445 = add("cobblestone", stone(2.0F, 6.0F));
    public static final class_2248 field_9989 = add("mossy_cobblestone", stone(2.0F, 6.0F));
    public static final class_2248 field_28888 = add("deepslate", stone(3.0F, 6.0F), "cobbled_deepslate");
    public static final class_2248 field_29031 = add("cobbled_deepslate", stone(3.5F, 6.0F));
    public static final class_2248 field_28892 = add("polished_deepslate", stone(3.5F, 6.0F));
    public static final class_2248 field_10093 = add("polished_andesite", stone(1.5F, 6.0F));
    public static final class_2248 field_47035 = add("tuff_bricks", stone(1.5F, 6.0F));
    public static final class_2248 field_10056 = add("stone_bricks", stone(1.5F, 6.0F));
    public static final class_2248 field_10065 = add("mossy_stone_bricks", stone(1.5F, 6.0F));
    public static final class_2248 field_10416 = add("cracked_stone_bricks", stone(1.5F, 6.0F));
    public static final class_2248 field_10552 = add("chiseled_stone_bricks", stone(1.5F, 6.0F));
    public static final class_2248 field_10515 = add("netherrack", stone(0.4F, 0.4F));
    public static final class_2248 field_22113 = add("warped_nylium", stone(0.4F, 0.4F), "netherrack");
    public static final class_2248 field_22120 = add("crimson_nylium", stone(0.4F, 0.4F), "netherrack");

    public static final class_2248 field_10566 = add("dirt", soil(0.5F));
    public static final class_2248 field_10219 = add("grass_block", new GrassBlock(settings().method_9632(0.6F)), "dirt");
    public static final class_2248 field_10253 = add("coarse_dirt", soil(0.5F));
    public static final class_2248 field_28685 = add("rooted_dirt", soil(0.5F));
    public static final class_2248 field_10520 = add("podzol", soil(0.5F), "dirt");
    public static final class_2248 field_10402 = add("mycelium", soil(0.6F), "dirt");
    public static final class_2248 field_10194 = add("dirt_path", lowered(soil(0.65F)), "dirt");
    public static final class_2248 field_10362 = add("farmland", lowered(soil(0.6F)), "dirt");
    public static final class_2248 field_10102 = add("sand", soil(0.5F));
    public static final class_2248 field_10255 = add("gravel", soil(0.6F));

    public static final class_2248 field_10431 = add("oak_log", new Log(woodSettings(2.0F)));
    public static final class_2248 field_10037 = add("spruce_log", new Log(woodSettings(2.0F)));
    public static final class_2248 field_10511 = add("birch_log", new Log(woodSettings(2.0F)));
    public static final class_2248 field_10306 = add("jungle_log", new Log(woodSettings(2.0F)));
    public static final class_2248 field_10533 = add("acacia_log", new Log(woodSettings(2.0F)));
    public static final class_2248 field_10010 = add("dark_oak_log", new Log(woodSettings(2.0F)));
    public static final class_2248 field_10504 = add("bookshelf", wood(1.5F));

    public static final class_2248 field_10418 = add("coal_ore", stone(3.0F, 3.0F), "coal");
    public static final class_2248 field_10212 = add("iron_ore", stone(3.0F, 3.0F), "raw_iron");
    public static final class_2248 field_27120 = add("copper_ore", stone(3.0F, 3.0F), "raw_copper");
    public static final class_2248 field_10571 = add("gold_ore", stone(3.0F, 3.0F), "raw_gold");
    public static final class_2248 field_10080 = add("redstone_ore", stone(3.0F, 3.0F), "redstone");
    public static final class_2248 field_10090 = add("lapis_ore", stone(3.0F, 3.0F), "lapis_lazuli");
    public static final class_2248 field_10013 = add("emerald_ore", stone(3.0F, 3.0F), "emerald");
    public static final class_2248 field_10442 = add("diamond_ore", stone(3.0F, 3.0F), "diamond");

    public static final class_2248 field_10201 = add("diamond_block", stone(5.0F, 6.0F));
    public static final class_2248 field_22108 = add("netherite_block", stone(50.0F, 1200.0F));
    public static final class_2248 field_10034 = add("chest", new class_2281(settings().method_9632(2.5F)));
    public static final class_2248 field_9983 = add("ladder", new class_2399(settings().method_9632(0.4F).notSolid()));
    public static final class_2248 field_10336 = add("torch", new class_2248(settings().noCollision().notSolid()
            .method_9631(s -> 14)) {
        @Override protected class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) { return method_9541(6, 0, 6, 10, 10, 10); }
    });
    public static final class_2248 field_10479 = add("short_grass", new ShortGrass(settings().replaceable().method_42327()));
    public static final class_2248 field_10214 = add("tall_grass", new class_2320(settings().replaceable().method_42327()));
    /**
     * Wheat never ages by itself here, because Crop has no random tick and only bone meal advances
     * AGE; the game's wheat also grows on random ticks.
     */
    public static final class_2248 field_10293 = add("wheat", new Crop(settings()), "wheat_seeds");

    static {
        // Registered last, once every field is set.
        PENDING.forEach((id, block) -> class_2378.method_10230(class_7923.field_41175, class_2960.of("minecraft:" + id), block));
        PENDING.clear();
    }

    private static class_4970.class_2251 settings() { return class_4970.class_2251.method_9637(); }
    private static class_2248 stone(float hardness, float resistance) {
        return new class_2248(settings().method_29292().method_9629(hardness, resistance));
    }
    private static class_2248 soil(float strength) {
        return new class_2248(settings().method_9632(strength));
    }
    private static class_4970.class_2251 woodSettings(float strength) {
        return settings().method_9632(strength);
    }
    private static class_2248 wood(float strength) { return new class_2248(woodSettings(strength)); }
    /** Farmland and dirt path are 15 pixels high. */
    private static class_2248 lowered(class_2248 plain) {
        // Only the settings and the lower outline carry over; the game's farmland also has a
        // moisture property, which this block lacks.
        return new class_2248(plain.getSettings()) {
            @Override protected class_265 method_9530(class_2680 s, class_1922 w, class_2338 p, class_3726 c) { return method_9541(0, 0, 0, 16, 15, 16); }
        };
    }

    private static class_2248 add(String id, class_2248 block) { PENDING.put(id, block); return block; }
    private static class_2248 add(String id, class_2248 block, String dropItemId) {
        // The game has no such field: its blocks drop what their loot tables name, so mappings
        // like stone to cobblestone exist only in this stub.
        block.dropItemId = "minecraft:" + dropItemId;
        return add(id, block);
    }

    /** A log (the game's PillarBlock): AXIS follows the clicked face. */
    public static class Log extends class_2248 {
        /**
         * Axis values are plain strings here, where the game's pillar block uses an enum of axes.
         */
        public static final class_2769<String> AXIS = class_2769.of("axis", "x", "y", "z");

        public Log(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(AXIS, "y"));
        }

        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AXIS); }

        @Override public class_2680 method_9605(class_1750 ctx) {
            class_2350 side = ctx.method_8038();
            return method_9564().method_11657(AXIS, side.getOffsetX() != 0 ? "x" : side.getOffsetY() != 0 ? "y" : "z");
        }
    }

    /** The grass block: bone meal grows short grass on it when the block above is air. */
    public static class GrassBlock extends class_2248 implements class_2256 {
        public GrassBlock(class_4970.class_2251 settings) { super(settings); }

        @Override public boolean method_9651(class_1922 world, class_2338 pos, class_2680 state) { return world.method_8320(pos.method_10084()).method_26215(); }
        @Override public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }
        /**
         * Sets one short grass directly above; the game's grass block instead scatters grass and
         * flowers over random nearby spots.
         */
        @Override public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            world.method_8652(pos.method_10084(), field_10479.method_9564(), 2);
        }
    }

    /** Short grass: bone meal grows it into tall grass when the block above is air. */
    public static class ShortGrass extends class_2261 implements class_2256 {
        public ShortGrass(class_4970.class_2251 settings) { super(settings); }

        @Override public boolean method_9651(class_1922 world, class_2338 pos, class_2680 state) { return world.method_8320(pos.method_10084()).method_26215(); }
        @Override public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }
        @Override public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            world.method_8652(pos, field_10214.method_9564(), 2);
            world.method_8652(pos.method_10084(), field_10214.method_9564().method_11657(class_2320.HALF, "upper"), 2);
        }
    }

    /** A crop (wheat): AGE 0..7, bone meal adds 2..5 ages. */
    public static class Crop extends class_2261 implements class_2256 {
        public static final class_2769<Integer> AGE = class_2741.AGE_7;

        public Crop(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(AGE, 0));
        }

        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AGE); }

        @Override public boolean method_9651(class_1922 world, class_2338 pos, class_2680 state) { return state.method_11654(AGE) < 7; }
        @Override public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }
        @Override public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            int age = Math.min(7, state.method_11654(AGE) + random.nextBetween(2, 5));
            world.method_8652(pos, state.method_11657(AGE, age), 2);
        }

        /** Ripe wheat drops wheat, younger wheat its seeds. */
        public String dropFor(class_2680 state) { return state.method_11654(AGE) == 7 ? "minecraft:wheat" : dropItemId; }
    }
}
