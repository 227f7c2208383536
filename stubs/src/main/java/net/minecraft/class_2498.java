// Stand-in for Minecraft 1.21.1's net.minecraft.sound.BlockSoundGroup (intermediary class_2498).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11533 = new class_2498(); // METAL
    public static final class_2498 field_11537 = new class_2498(); // GLASS
}
