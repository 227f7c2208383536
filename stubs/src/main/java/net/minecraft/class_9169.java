// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnLocationTypes (intermediary class_9169).
package net.minecraft;

public final class class_9169 {
    /** UNRESTRICTED: any spot. */
    public static final class_9168 field_48742 = (world, pos, type) -> true;
    /** ON_GROUND: solid block below, the spot itself and the one above not solid. */
    public static final class_9168 field_48745 = (world, pos, type) ->
        world.method_8320(pos.method_10074()).method_51367()
            && !world.method_8320(pos).method_51367() && !world.method_8320(pos.method_10084()).method_51367();
}
