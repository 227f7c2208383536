// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerAbilities (intermediary class_1656).
package net.minecraft;

public class class_1656 {
    /**
     * Unlike the game's class, this has no build flag or speeds.
     */
    public boolean invulnerable, field_7479, field_7478, field_7477;

    @Override public String toString() {
        return "creative=" + field_7477 + " mayfly=" + field_7478 + " flying=" + field_7479 + " invulnerable=" + invulnerable;
    }
}
