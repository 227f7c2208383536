// Stand-in for Minecraft 1.21.1's net.minecraft.text.Text (intermediary class_2561): literal or translatable text, resolved through LANG.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public interface class_2561 {
    /** Translations (key -> pattern); the launcher fills it from the mod's en_us.json. */
    Map<String, String> LANG = new HashMap<>();

    /** This text alone (no siblings), translated. */
    String asString();

    class_2583 method_10866();

    List<class_2561> method_10855();

    /** The whole text with its siblings, translated. */
    default String getString() {
        StringBuilder sb = new StringBuilder();
        visit((style, s) -> sb.append(s));
        return sb.toString();
    }

    /** Calls the visitor for this text and then each sibling, with the style each part shows (inherited from its parent). */
    default void visit(BiConsumer<class_2583, String> visitor) { visit(visitor, class_2583.field_24360); }

    default void visit(BiConsumer<class_2583, String> visitor, class_2583 parent) {
        class_2583 style = method_10866().withParent(parent);
        visitor.accept(style, asString());
        for (class_2561 sibling : method_10855()) sibling.visit(visitor, style);
    }

    static class_5250 method_43470(String literal) { return new class_5250(literal, null, new Object[0]); }

    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    static class_5250 empty() { return method_43470(""); }
}
