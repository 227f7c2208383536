// Stand-in for Minecraft 1.21.1's net.minecraft.sound.BlockSoundGroup (intermediary class_2498).
package net.minecraft;

public class class_2498 {
    public static final class_2498 STONE = new class_2498("stone"), WOOD = new class_2498("wood"),
            GRAVEL = new class_2498("gravel"), GRASS = new class_2498("grass"), LADDER = new class_2498("ladder");
    public static final class_2498 field_11533 = new class_2498("metal"); // METAL
    public static final class_2498 field_11537 = new class_2498("glass"); // GLASS

    public final String name;

    public class_2498(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
