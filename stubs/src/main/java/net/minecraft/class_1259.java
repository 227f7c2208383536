// Stand-in for Minecraft 1.21.1's net.minecraft.entity.boss.BossBar (intermediary class_1259).
package net.minecraft;

/**
 * Colour, style, darkened sky and dragon music are ignored, unlike the game.
 */
public abstract class class_1259 {
    public enum class_1260 { field_5782 /* YELLOW */, field_5783 /* PURPLE */ }
    public enum class_1261 { field_5795 /* PROGRESS */ }

    public class_2561 name;
    public float percent = 1.0f;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
    }

    public void method_5408(float percent) { this.percent = percent; }
    public void method_5413(class_2561 name) { this.name = name; }
    public class_1259 method_5406(boolean darkenSky) { return this; }
    public class_1259 method_5410(boolean dragonMusic) { return this; }
}
