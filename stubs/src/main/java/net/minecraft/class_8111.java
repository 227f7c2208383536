// Stand-in for Minecraft 1.21.1's net.minecraft.entity.damage.DamageTypes (intermediary class_8111).
package net.minecraft;

/**
 * Holds only six of the game's damage type keys, with matching ids.
 */
public final class class_8111 {
    public static final class_5321<class_8110> field_42336 = key("lightning_bolt");
    public static final class_5321<class_8110> GENERIC = key("generic");
    public static final class_5321<class_8110> MOB_ATTACK = key("mob_attack");
    public static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
    public static final class_5321<class_8110> ON_FIRE = key("on_fire");
    public static final class_5321<class_8110> FALL = key("fall");

    private static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }
}
