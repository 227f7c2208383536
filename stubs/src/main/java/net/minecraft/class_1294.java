// Stand-in for Minecraft 1.21.1's net.minecraft.entity.effect.StatusEffects (intermediary class_1294).
package net.minecraft;

/**
 * Only eleven effects, none with the attribute modifiers the game gives speed, slowness, strength
 * or weakness; regeneration alone overrides the tick, healing 1 health every 50 >> amplifier ticks
 * (25 at level II).
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = reg("speed", new class_1291(class_4081.field_18271, 0x33EBFF));
    public static final class_6880<class_1291> field_5909 = reg("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0));
    public static final class_6880<class_1291> field_5910 = reg("strength", new class_1291(class_4081.field_18271, 0xFFC700));
    public static final class_6880<class_1291> field_5924 = reg("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB) {
        @Override public boolean method_5552(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
        @Override public boolean method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0f);
            return true;
        }
    });
    public static final class_6880<class_1291> field_5907 = reg("resistance", new class_1291(class_4081.field_18271, 0x9146F0));
    public static final class_6880<class_1291> field_5923 = reg("water_breathing", new class_1291(class_4081.field_18271, 0x98DAC0));
    public static final class_6880<class_1291> field_5919 = reg("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));
    public static final class_6880<class_1291> field_5925 = reg("night_vision", new class_1291(class_4081.field_18271, 0xC2FF66));
    public static final class_6880<class_1291> field_5911 = reg("weakness", new class_1291(class_4081.field_18272, 0x484D48));
    public static final class_6880<class_1291> field_5912 = reg("glowing", new class_1291(class_4081.field_18273, 0x94A061));
    public static final class_6880<class_1291> field_5906 = reg("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9));

    private static class_6880<class_1291> reg(String path, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", path), effect);
    }
}
