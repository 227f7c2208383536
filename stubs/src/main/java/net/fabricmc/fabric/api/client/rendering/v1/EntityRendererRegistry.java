// Stand-in for Fabric API's EntityRendererRegistry: renderer factory per entity type, built with a renderer context.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();
    private static final Map<class_1299<?>, class_897<?>> RENDERERS = new HashMap<>();
    private static final class_5617.class_5618 CONTEXT = new class_5617.class_5618();

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
        RENDERERS.remove(type);
    }

    /** Builds a new renderer from the registered factory; null when the type has none. */
    public static class_897<?> createRenderer(class_1299<?> type) {
        class_5617<?> f = FACTORIES.get(type);
        return f == null ? null : f.create(CONTEXT);
    }

    /** Renders the entity with its type's renderer (built once, like the game's dispatcher) and returns the record. */
    @SuppressWarnings("unchecked")
    public static List<String> render(class_1297 entity) {
        class_1299<?> type = entity.getType();
        class_897<class_1297> r = (class_897<class_1297>) RENDERERS.computeIfAbsent(type, EntityRendererRegistry::createRenderer);
        if (r == null) return List.of("no renderer registered for " + type);
        return r.record(entity);
    }
}
