// Stand-in for Fabric API's KeyBindingHelper: registers mod key bindings with the client's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEYS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 key) {
        for (class_304 k : KEYS)
            if (k.getTranslationKey().equals(key.getTranslationKey())) throw new IllegalArgumentException("Duplicate key binding " + key.getTranslationKey());
        KEYS.add(key);
        return key;
    }

    /** The first registered binding bound to this key code (GLFW codes: 71 = G), or null. */
    public static class_304 byCode(int code) {
        for (class_304 k : KEYS) if (k.getCode() == code) return k;
        return null;
    }
}
