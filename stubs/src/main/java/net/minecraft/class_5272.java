// Stand-in for Minecraft 1.21.1's net.minecraft.client.item.ModelPredicateProviderRegistry (intermediary class_5272).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new LinkedHashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, k -> new LinkedHashMap<>()).put(id, provider);
    }

    /** The providers registered for an item, by id, in registration order. */
    public static Map<class_2960, class_6395> forItem(class_1792 item) {
        return Collections.unmodifiableMap(ITEM_SPECIFIC.getOrDefault(item, Map.of()));
    }

    public static class_6395 get(class_1792 item, class_2960 id) { return forItem(item).get(id); }
}
