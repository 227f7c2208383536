// Stand-in for Minecraft 1.21.1's net.minecraft.entity.damage.DamageSources (intermediary class_8109).
package net.minecraft;

/**
 * Builds damage sources from fixed damage type records rather than from the world's damage type
 * registry, as the game does.
 */
public class class_8109 {
    private static final class_8110 LIGHTNING = new class_8110("lightningBolt", false, false);
    private static final class_8110 GENERIC = new class_8110("generic", true, false);
    private static final class_8110 MOB = new class_8110("mob", false, false);
    private static final class_8110 PLAYER = new class_8110("player", false, false);
    private static final class_8110 ON_FIRE = new class_8110("onFire", true, true);
    private static final class_8110 FALL = new class_8110("fall", true, false);

    private final class_1282 lightningBolt = new class_1282(class_8111.field_42336, LIGHTNING, null, null);
    private final class_1282 generic = new class_1282(class_8111.GENERIC, GENERIC, null, null);
    private final class_1282 onFire = new class_1282(class_8111.ON_FIRE, ON_FIRE, null, null);
    private final class_1282 fall = new class_1282(class_8111.FALL, FALL, null, null);

    public class_1282 method_48809() { return lightningBolt; }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282(class_8111.MOB_ATTACK, MOB, attacker, attacker); }
    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, PLAYER, attacker, attacker); }
    public class_1282 generic() { return generic; }
    public class_1282 onFire() { return onFire; }
    public class_1282 fall() { return fall; }
}
