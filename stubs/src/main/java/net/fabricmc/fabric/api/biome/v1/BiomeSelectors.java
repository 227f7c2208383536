// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // A dimension-name match in this stub; Fabric instead checks whether the biome can
        // generate in the overworld.
        return ctx -> "minecraft:overworld".equals(ctx.dimension());
    }
}
