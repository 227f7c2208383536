// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.EntityRenderer (intermediary class_897).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class class_897<T extends class_1297> {
    /** Full block and sky light (LightmapTextureManager.MAX_LIGHT_COORDINATE). */
    public static final int FULL_LIGHT = 15728880;
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 ctx) {}

    public abstract class_2960 method_3931(T entity);

    /** Draws the entity; subclasses draw their model or item. */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 provider, int light) {}

    /** Stand-in: renders the entity at full light into a recording provider and returns what was drawn. */
    public List<String> record(T entity) {
        class_4597.Recorder rec = new class_4597.Recorder();
        class_4587 m = new class_4587();
        class_2960 tex = method_3931(entity);
        List<String> out = new ArrayList<>();
        out.add(String.format(Locale.ROOT, "renderer %s, texture %s%s, shadow %.2f", getClass().getSimpleName(), tex,
                tex.toString().contains("/atlas/") || class_4597.textureExists(tex) ? "" : " [missing]", field_4673));
        render(entity, entity.method_36454(), 0.0F, m, rec, FULL_LIGHT);
        out.addAll(rec.lines());
        if (m.depth() != 1) out.add("matrix stack unbalanced: " + (m.depth() - 1) + " pushes left open");
        return out;
    }
}
