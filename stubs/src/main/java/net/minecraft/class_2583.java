// Stand-in for Minecraft 1.21.1's net.minecraft.text.Style (intermediary class_2583): immutable colour, bold, underline and click event.
package net.minecraft;

/**
 * Unlike Minecraft's Style, this stub keeps only colour, bold, underline and click event, and
 * defines no equals or hashCode, so two styles with the same properties compare unequal.
 */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    private final class_124 color;
    private final Boolean bold, underlined;
    private final class_2558 clickEvent;

    private class_2583(class_124 color, Boolean bold, Boolean underlined, class_2558 clickEvent) {
        this.color = color;
        this.bold = bold;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
    }

    public class_2558 getClickEvent() { return clickEvent; }

    public class_2583 method_10977(class_124 color) { return new class_2583(color, bold, underlined, clickEvent); }
    public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, underlined, clickEvent); }
    public class_2583 method_30938(Boolean underline) { return new class_2583(color, bold, underline, clickEvent); }
    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(color, bold, underlined, clickEvent); }

    /** Fills each unset property from parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
            underlined != null ? underlined : parent.underlined, clickEvent != null ? clickEvent : parent.clickEvent);
    }

    @Override public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", underlined=" + underlined + ", clickEvent=" + clickEvent + "}";
    }
}
