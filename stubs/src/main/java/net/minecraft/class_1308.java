// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.MobEntity (intermediary class_1308).
package net.minecraft;

import java.util.EnumMap;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected final class_1408 navigation;
    protected final class_1333 lookControl;
    public int field_6194;
    private class_1309 target;
    private boolean persistent;
    private final EnumMap<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        navigation = new class_1408(this);
        lookControl = new class_1333(this);
        if (world != null && !world.method_8608()) method_5959();
    }

    /** MobEntity.createMobAttributes: living attributes plus follow range 16 and attack knockback. */
    public static class_5132.class_5133 createMobAttributes() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0).add(class_5134.field_23722);
    }

    protected void method_5959() {}
    protected void method_5958() {}
    protected void method_5964(class_5819 random, class_1266 difficulty) {}

    /**
     * Returns data unchanged, unlike the game, which adds a random follow-range bonus here.
     */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) { return data; }

    public boolean method_5979(class_1936 world, class_3730 reason) { return true; }

    /** MobEntity.canMobSpawn: a spawner, or a solid block below. */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return reason == class_3730.field_16469 || world.method_8320(pos.method_10074()).method_51367();
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public void method_5971() { persistent = true; }
    protected boolean method_23734() { return false; }

    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }

    /** Daylight: day time, no rain, open sky above the eyes, and the game's small per-tick chance. */
    protected boolean method_5972() {
        long t = world.time % 24000;
        if (t >= 12000 || world.raining || world.method_8608()) return false;
        class_2338 eyes = class_2338.method_49637(method_23317(), method_33571().field_1351, method_23321());
        boolean sky = world.method_8624(class_2902.class_2903.field_13203, eyes.method_10263(), eyes.method_10260()) <= eyes.method_10264();
        // Brightness counts as full here, giving a fixed 1.2 in 30; the game uses (eye brightness
        // - 0.4) * 2 and spares wet mobs.
        return sky && field_5974.method_43057() * 30.0f < 1.2f;
    }

    /** MobEntity.tryAttack: attack damage (with weapon and effects) as a mob attack, then attack knockback. */
    @Override
    public boolean method_6121(class_1297 target) {
        float damage = getAttackDamage();
        // No enchantment damage or post-hit enchantment effects apply here, unlike the game.
        boolean hit = target.method_5643(method_48923().method_48812(this), damage);
        if (hit) {
            float kb = (float) getAttributeValue(class_5134.field_23722);
            if (kb > 0 && target instanceof class_1309 living) {
                double r = Math.toRadians(method_36454());
                living.method_6005(kb * 0.5f, Math.sin(r), -Math.cos(r));
                method_18799(method_18798().method_18805(0.6, 1.0, 0.6));
            }
        }
        return hit;
    }

    /** Selectors run fully every other tick (goals that ask for it every tick), then navigation, mobTick, look. */
    @Override
    protected void tickAi() {
        // Only the peaceful despawn runs here; the game also despawns non-persistent mobs far from
        // players and ticks move and jump controls.
        if (method_23734() && world.method_8407() == class_1267.field_5801) { method_31472(); return; }
        if ((field_6012 + id) % 2 != 0 && field_6012 > 1) {
            field_6185.tickGoals(false);
            field_6201.tickGoals(false);
        } else {
            field_6185.tick();
            field_6201.tick();
        }
        navigation.tick();
        method_5958();
        lookControl.tick();
    }

    /** Movement input from navigation: ground mobs accelerate by (speed * attribute)^2 like the game; a blocked walker jumps. */
    void setMoveInput(double dx, double dy, double dz, double speed) {
        double h = Math.sqrt(dx * dx + dz * dz);
        if (noGravity) {
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len < 1.0E-4) return;
            double a = 0.05 * speed;
            inputX = dx / len * a; inputY = dy / len * a; inputZ = dz / len * a;
        } else {
            if (h < 1.0E-4) return;
            double s = speed * getMovementSpeed();
            double a = s * s;
            inputX = dx / h * a; inputZ = dz / h * a;
            if (horizontalCollision && onGround) method_18800(method_18798().field_1352, 0.42, method_18798().field_1350);
        }
        if (h > 1.0E-4) method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }

    @Override
    protected void dropLoot(class_1282 source) {
        if (world.method_8608()) return;
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = dropChances.getOrDefault(slot, 0.085f);
            // Any death can drop equipment here; the game needs a player kill for chances up to 1
            // and damages those drops.
            if (!stack.isEmpty() && chance > 0 && field_5974.method_43057() < chance) {
                world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), stack.copy()));
                method_5673(slot, class_1799.field_8037);
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
    }
}
