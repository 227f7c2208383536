// Stand-in for Minecraft 1.21.1's net.minecraft.client.item.ClampedModelPredicateProvider (intermediary class_6395).
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float call(class_1799 stack, class_1937 world, class_1309 entity, int seed);
}
