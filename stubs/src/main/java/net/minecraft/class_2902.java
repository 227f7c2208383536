// Stand-in for Minecraft 1.21.1's net.minecraft.world.Heightmap (intermediary class_2902).
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    // Stand-in for Heightmap$Type (intermediary class_2903): which blocks count for the top.
    public enum class_2903 {
        field_13203(class_2680::method_51367); // MOTION_BLOCKING_NO_LEAVES: blocks movement (the legacy solid flag); no leaves here

        private final Predicate<class_2680> blockPredicate;

        class_2903(Predicate<class_2680> p) { blockPredicate = p; }

        public Predicate<class_2680> getBlockPredicate() { return blockPredicate; }
    }
}
