// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.KeyBinding (intermediary class_304).
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    /** wasPressed: consumes one pending press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The key went down once (KeyBinding.onKeyPressed). */
    public void press() { timesPressed++; }

    public String getTranslationKey() { return translationKey; }

    public int getCode() { return code; }
}
