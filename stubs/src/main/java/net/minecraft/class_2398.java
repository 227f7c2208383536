// Stand-in for Minecraft 1.21.1's net.minecraft.particle.ParticleTypes (intermediary class_2398): the particle types the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_29644 = of("electric_spark");
    public static final class_2400 field_11207 = of("end_rod");
    public static final class_2400 field_17909 = of("flash");
    public static final class_2400 field_11236 = of("explosion");
    public static final class_2400 field_11201 = of("heart");
    public static final class_2400 field_11204 = of("cloud");
    public static final class_2400 field_11214 = of("portal");
    public static final class_2400 field_11215 = of("enchant");
    public static final class_2400 field_11237 = of("large_smoke");
    public static final class_2400 field_11248 = of("firework");
    public static final class_2400 field_11251 = of("smoke");
    public static final class_2400 field_22246 = of("soul_fire_flame");
    public static final class_2400 field_23114 = of("soul");
    public static final class_2400 field_28479 = of("glow");
    public static final class_2400 field_46911 = of("white_smoke");

    private static class_2400 of(String id) {
        // Each type is built with the no-argument constructor, so no always-show flag is passed,
        // unlike the game's registration of simple particle types.
        return class_2378.method_10230(class_7923.field_41180, class_2960.of("minecraft:" + id), new class_2400());
    }
}
