// Stand-in for Fabric API's BiomeModificationContext: the spawn settings of the biome being modified.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1311;
import net.minecraft.class_5483;

public final class BiomeModificationContext {
    /**
     * Only spawns here; the real context also offers weather, effects and generation.
     */
    private final SpawnSettingsContext spawns;

    BiomeModificationContext(Map<class_1311, List<class_5483.class_1964>> spawnTable) {
        spawns = (group, entry) -> spawnTable.computeIfAbsent(group, g -> new ArrayList<>()).add(entry);
    }

    public SpawnSettingsContext getSpawnSettings() { return spawns; }

    @FunctionalInterface
    public interface SpawnSettingsContext { void addSpawn(class_1311 spawnGroup, class_5483.class_1964 spawnEntry); }
}
