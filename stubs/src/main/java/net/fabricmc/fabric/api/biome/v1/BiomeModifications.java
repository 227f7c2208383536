// Stand-in for Fabric API's BiomeModifications; the stand-in world has one overworld biome.
package net.fabricmc.fabric.api.biome.v1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.minecraft.class_5483;

public final class BiomeModifications {
    /** The overworld biome's spawn entries per spawn group, as modified (the launcher reads them). */
    public static final Map<class_1311, List<class_5483.class_1964>> OVERWORLD_SPAWNS = new LinkedHashMap<>();
    private static final BiomeSelectionContext OVERWORLD_BIOME = new BiomeSelectionContext("minecraft:overworld");

    public static BiomeModification create(class_2960 id) { return new BiomeModification(); }

    public static final class BiomeModification {
        /** Applied at once to the one biome when the selector accepts it. */
        public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                                     Consumer<BiomeModificationContext> modifier) {
            if (selector.test(OVERWORLD_BIOME)) modifier.accept(new BiomeModificationContext(OVERWORLD_SPAWNS));
            return this;
        }
    }
}
