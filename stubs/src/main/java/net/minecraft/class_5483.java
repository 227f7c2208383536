// Stand-in for Minecraft 1.21.1's net.minecraft.world.biome.SpawnSettings (intermediary class_5483).
package net.minecraft;

public class class_5483 {
    /** SpawnEntry: an entity type with its weight and group size. */
    public static class class_1964 {
        public final class_1299<?> type;
        public final int weight, minGroupSize, maxGroupSize;

        public class_1964(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
            this.type = type; this.weight = weight; this.minGroupSize = minGroupSize; this.maxGroupSize = maxGroupSize;
        }

        @Override public String toString() {
            return class_7923.field_41177.getId(type) + "*(" + weight + ")[" + minGroupSize + "-" + maxGroupSize + "]";
        }
    }
}
