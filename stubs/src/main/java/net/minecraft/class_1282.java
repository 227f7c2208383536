// Stand-in for Minecraft 1.21.1's net.minecraft.entity.damage.DamageSource (intermediary class_1282).
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> key;
    private final class_8110 type;
    private final class_1297 source, attacker;

    public class_1282(class_5321<class_8110> key, class_8110 type, class_1297 source, class_1297 attacker) {
        this.key = key; this.type = type; this.source = source; this.attacker = attacker;
    }

    /** The entity responsible (the thrower for a projectile), or null. */
    public class_1297 method_5529() { return attacker; }
    /** The entity that hit directly (the projectile itself), or null. */
    public class_1297 getSource() { return source; }
    public class_8110 getType() { return type; }

    public boolean method_49708(class_5321<class_8110> k) { return key.method_29177().equals(k.method_29177()); }

    @Override public String toString() { return key.method_29177().toString() + (attacker != null ? " by #" + attacker.id : ""); }
}
