// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.model.BakedModelManager (intermediary class_1092); nothing is baked.
package net.minecraft;

public class class_1092 {
}
