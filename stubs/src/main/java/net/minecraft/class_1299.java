// Stand-in for Minecraft 1.21.1's net.minecraft.entity.EntityType (intermediary class_1299).
package net.minecraft;

/**
 * Types carry size, fire immunity, saving and tracking range; the game's spawn group, eye height
 * and update interval are not kept.
 */
public class class_1299<T extends class_1297> {
    /** EntityType$EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }

    private final class_4049<T> factory;
    public final float width, height;
    public final boolean fireImmune, saveable;
    public final int maxTrackingRange;
    public final String name;

    private class_1299(class_4049<T> factory, float width, float height, boolean fireImmune, boolean saveable, int range, String name) {
        this.factory = factory; this.width = width; this.height = height;
        this.fireImmune = fireImmune; this.saveable = saveable; this.maxTrackingRange = range; this.name = name;
    }

    public static final class_1299<class_1538> field_6112 = register("lightning_bolt",
        class_1300.method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0f, 0.0f).disableSaving().method_27299(16).method_27300(Integer.MAX_VALUE));
    /**
     * The game's player type also calls disableSaving and disableSummon; here players stay
     * saveable.
     */
    public static final class_1299<class_3222> PLAYER = register("player",
        class_1300.<class_3222>method_5903((t, w) -> { throw new UnsupportedOperationException("players join through the server"); }, class_1311.field_17715)
            .method_17687(0.6f, 1.8f).method_27299(32).method_27300(2));
    public static final class_1299<class_1542> ITEM = register("item",
        class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f).method_27299(6).method_27300(20));

    static {
        class_5132.DEFAULT_ATTRIBUTES.put(PLAYER, class_1657.createPlayerAttributes().build());
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), builder.method_5905(id));
    }

    /** Creates a new entity of this type in the world (not yet spawned). */
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    /** Recreates an entity saved by saveNbt (its "id" names the type), or null for an unknown id. */
    public static class_1297 loadEntity(class_2487 nbt, class_1937 world) {
        class_1299<?> type = class_7923.field_41177.get(class_2960.of(nbt.getString("id")));
        if (type == null) return null;
        class_1297 e = type.method_5883(world);
        e.loadNbt(nbt);
        return e;
    }

    @Override public String toString() { return "EntityType[" + name + "]"; }

    /** EntityType$Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;
        private boolean fireImmune, saveable = true;
        private int range = 5;

        /** The spawn group is not kept: natural spawning in the stand-in goes through the biome spawn entries. */
        private class_1300(class_4049<T> factory, class_1311 group) { this.factory = factory; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1300<T> method_19947() { fireImmune = true; return this; }
        public class_1300<T> disableSaving() { saveable = false; return this; }
        public class_1300<T> method_27299(int range) { this.range = range; return this; }
        /** Network update interval: nothing is sent over a network in the stand-in. */
        public class_1300<T> method_27300(int interval) { return this; }
        public class_1299<T> method_5905(String name) { return new class_1299<>(factory, width, height, fireImmune, saveable, range, name); }
    }
}
