// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundCategory (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    /**
     * Only five of the game's sound categories exist here, so ordinals differ from the game's.
     */
    field_15252("weather"), field_15245("block"), field_15251("hostile"), field_15254("neutral"), field_15248("player");

    private final String name;

    class_3419(String name) { this.name = name; }

    public String getName() { return name; }
}
