// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Besides the interface, this holds a recording provider whose Draw entries log layers, parts,
 * colours, light, overlay and poses as text lines instead of building vertices, plus a classpath
 * check used to flag missing textures.
 */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Recording provider: each getBuffer call opens one draw entry that records what is drawn into it. */
    class Recorder implements class_4597 {
        public final List<Draw> draws = new ArrayList<>();

        /**
         * Each call adds a new Draw, even for a layer asked for before, whereas the game's
         * immediate provider hands back the pending buffer for that layer.
         */
        @Override public class_4588 getBuffer(class_1921 layer) {
            Draw d = new Draw(layer);
            draws.add(d);
            return d;
        }

        public List<String> lines() {
            List<String> out = new ArrayList<>();
            for (Draw d : draws) out.add(d.toString());
            return out;
        }
    }

    /** True when assets/<namespace>/<path> is on the classpath. */
    static boolean textureExists(class_2960 id) {
        String s = id.toString();
        int i = s.indexOf(':');
        String res = "assets/" + s.substring(0, i) + "/" + s.substring(i + 1);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = class_4597.class.getClassLoader();
        return cl.getResource(res) != null;
    }

    class Draw implements class_4588 {
        public final class_1921 layer;
        public int parts, cuboids, light, overlay;
        public final Set<Integer> colors = new LinkedHashSet<>();
        public final List<String> entries = new ArrayList<>();
        private Vector3f scale;

        Draw(class_1921 layer) { this.layer = layer; }

        @Override public void part(class_630 part, int n, Matrix4f pose, int light, int overlay, int color) {
            parts++;
            cuboids += n;
            this.light = light;
            this.overlay = overlay;
            colors.add(color);
            if (scale == null) scale = pose.getScale(new Vector3f());
            Vector3f o = pose.transformPosition(new Vector3f());
            String e = String.format(Locale.ROOT, "%s@(%.2f,%.2f,%.2f)", part.name, o.x, o.y, o.z);
            if (Math.abs(part.field_3654) > 0.005F || Math.abs(part.field_3675) > 0.005F || Math.abs(part.field_3674) > 0.005F)
                e += String.format(Locale.ROOT, "[pitch %.2f yaw %.2f roll %.2f]", part.field_3654, part.field_3675, part.field_3674);
            entries.add(e);
        }

        @Override public void item(class_1799 stack, Matrix4f pose, int light, int overlay) {
            this.light = light;
            this.overlay = overlay;
            class_2960 id = class_7923.field_41178.getId(stack.method_7909());
            Vector3f o = pose.transformPosition(new Vector3f());
            entries.add(String.format(Locale.ROOT, "item %s x%d %s @(%.2f,%.2f,%.2f)", id, stack.method_7947(),
                    class_1092.itemModel(stack.method_7909()), o.x, o.y, o.z));
        }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder("layer ").append(layer);
            if (layer.texture != null && !textureExists(layer.texture)) sb.append(" [texture missing]");
            sb.append(':');
            if (parts > 0 || entries.isEmpty()) sb.append(' ').append(parts).append(" parts, ").append(cuboids).append(" cuboids,");
            if (!colors.isEmpty()) {
                sb.append(" color");
                for (int c : colors) sb.append(' ').append(String.format("%08x", c));
            }
            sb.append(colors.isEmpty() ? " light " : ", light ").append(light).append(", overlay ").append(overlay);
            if (scale != null) sb.append(String.format(Locale.ROOT, ", scale %.2fx%.2fx%.2f", scale.x, scale.y, scale.z));
            if (!entries.isEmpty()) sb.append(" | ").append(String.join(" ", entries));
            return sb.toString();
        }
    }
}
