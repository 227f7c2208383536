// Stand-in for Minecraft 1.21.1's net.minecraft.registry.tag.BlockTags (intermediary class_3481); a tag is a set of blocks.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class class_3481 {
    /**
     * Members are fixed in code, with only the few blocks added in the static block; in Minecraft,
     * BlockTags holds only keys and tag members come from data packs loaded with the world.
     */
    private static final Map<class_6862<class_2248>, Set<class_2248>> MEMBERS = new HashMap<>();

    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> field_25807 = of("base_stone_nether");
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel");
    public static final class_6862<class_2248> field_49925 = of("incorrect_for_netherite_tool");

    static {
        add(field_15475, class_2246.field_10431, class_2246.field_10037, class_2246.field_10511, class_2246.field_10306,
                class_2246.field_10533, class_2246.field_10010);
        add(field_25806, class_2246.field_10340, class_2246.field_28888);
        add(field_25807, class_2246.field_10515);
        add(field_33716, class_2246.field_10566, class_2246.field_10219, class_2246.field_10253, class_2246.field_28685,
                class_2246.field_10520, class_2246.field_10402, class_2246.field_10194, class_2246.field_10362,
                class_2246.field_10102, class_2246.field_10255);
    }

    /** A block tag key; its members are added with add. */
    public static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.of(id));
    }

    /** Adds blocks to a tag (any namespace, e.g. Fabric's c:ores). */
    public static void add(class_6862<class_2248> tag, class_2248... blocks) {
        Set<class_2248> set = MEMBERS.computeIfAbsent(tag, t -> new LinkedHashSet<>());
        Collections.addAll(set, blocks);
    }

    public static boolean contains(class_6862<class_2248> tag, class_2248 block) {
        Set<class_2248> set = MEMBERS.get(tag);
        return set != null && set.contains(block);
    }
}
