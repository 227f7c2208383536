// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnRestriction (intermediary class_1317).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }

    private record Entry(class_9168 location, class_4306<?> predicate) {}

    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    /**
     * The heightmap argument is dropped here; the game stores it to choose the height at which
     * natural spawns are tried.
     */
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        if (RESTRICTIONS.putIfAbsent(type, new Entry(location, predicate)) != null)
            throw new IllegalStateException("Spawn restriction already registered for " + type);
    }

    /** The natural-spawn check: the location type of the type, then its predicate (types without a restriction pass). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean canSpawn(class_1299<?> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry e = RESTRICTIONS.get(type);
        if (e == null) return true;
        if (reason == class_3730.field_16459 && !e.location().isSpawnPositionOk(world, pos, type)) return false;
        return ((class_4306) e.predicate()).test(type, world, reason, pos, random);
    }
}
