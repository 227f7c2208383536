// Stand-in for Fabric API's BiomeSelectionContext: what a biome selector sees of one biome.
package net.fabricmc.fabric.api.biome.v1;

public record BiomeSelectionContext(String dimension) {
}
