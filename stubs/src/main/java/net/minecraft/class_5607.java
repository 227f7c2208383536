// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.TexturedModelData (intermediary class_5607).
package net.minecraft;

/**
 * Wraps part data but ignores the texture size that the game keeps for UV baking.
 */
public class class_5607 {
    private final class_5609 data;

    private class_5607(class_5609 data) { this.data = data; }

    public static class_5607 method_32110(class_5609 data, int w, int h) { return new class_5607(data); }

    public class_630 method_32109() { return data.method_32111().createPart("root"); }
}
