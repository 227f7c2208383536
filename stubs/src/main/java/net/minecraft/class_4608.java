// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.OverlayTexture (intermediary class_4608).
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = packUv(0, 10);

    public static int packUv(int u, int v) { return u | v << 16; }

    /** The overlay for an entity: red tint row (v 3) while hurt or dying, else the plain row (v 10). */
    public static int getUv(float whiteOverlay, boolean hurt) { return packUv((int) (whiteOverlay * 15.0F), hurt ? 3 : 10); }
}
