// Stand-in for Minecraft 1.21.1's net.minecraft.item.Items (intermediary class_1802): the vanilla items the mod names, plus a block item for each vanilla block.
package net.minecraft;

public final class class_1802 {
    static {
        // Blocks first, so every vanilla block exists when its block item is made below.
        try {
            Class.forName("net.minecraft.class_2246", true, class_1802.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8360 = register("written_book", new class_1843(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8598 = register("enchanted_book",
        new class_1792(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793().method_24359()));
    public static final class_1792 field_8603 = blockItem("diamond_block", new class_1792.class_1793());
    public static final class_1792 field_22018 = blockItem("netherite_block", new class_1792.class_1793().method_24359());
    /** Drops of the vanilla ores and crops (the blocks name them as their drop). */
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33400 = register("raw_iron", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33401 = register("raw_copper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33402 = register("raw_gold", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = register("redstone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8759 = register("lapis_lazuli", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8861 = register("wheat", new class_1792(new class_1792.class_1793()));
    /** Seeds place the wheat crop but keep their own name (the game's AliasedBlockItem). */
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1747(class_2246.field_10293, new class_1792.class_1793()) {
        @Override public String getTranslationKey() { return getId().toTranslationKey("item"); }
    });

    static {
        // The remaining vanilla blocks get a plain block item under the block's id.
        for (class_2960 id : class_7923.field_41175.ids().toArray(new class_2960[0])) {
            if (id.getNamespace().equals("minecraft") && !class_7923.field_41178.containsId(id)) blockItem(id.getPath(), new class_1792.class_1793());
        }
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.of(id), item);
    }

    /** The block item of the vanilla block with this id (a plain item when no such block exists). */
    private static class_1792 blockItem(String id, class_1792.class_1793 settings) {
        class_2960 blockId = class_2960.of(id);
        return register(id, class_7923.field_41175.containsId(blockId)
            ? new class_1747(class_7923.field_41175.get(blockId), settings) : new class_1792(settings));
    }
}
