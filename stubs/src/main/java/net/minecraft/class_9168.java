// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnLocation (intermediary class_9168).
package net.minecraft;

public interface class_9168 {
    /** Whether the spot at pos suits this location type. */
    boolean isSpawnPositionOk(class_5425 world, class_2338 pos, class_1299<?> type);
}
