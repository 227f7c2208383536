// Stand-in for Minecraft 1.21.1's net.minecraft.registry.DynamicRegistryManager (intermediary class_5455): looks registries up by key.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** The one manager of the stand-in: the static registries plus the enchantment registry. */
    class_5455 INSTANCE = new class_5455() {
        @SuppressWarnings("unchecked")
        @Override public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) {
            class_7923.bootstrap();
            class_2378<?> registry = class_2378.ALL.get(registryRef);
            if (registry == null) throw new IllegalStateException("Missing registry: " + registryRef);
            return (class_7225.class_7226<T>) registry;
        }
    };
}
