// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.RenderLayer (intermediary class_1921).
package net.minecraft;

public class class_1921 {
    public final String name;
    public final class_2960 texture; // null for block layers

    public class_1921(String name, class_2960 texture) { this.name = name; this.texture = texture; }

    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); }

    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture); }

    /** The layer items are drawn in (block atlas, so no texture of its own). */
    public static final class_1921 ITEM = new class_1921("item_entity_translucent_cull", null);

    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null);

    public static class_1921 method_23583() { return TRANSLUCENT; }

    @Override public String toString() { return texture == null ? name : name + " " + texture; }
}
