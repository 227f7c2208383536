// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ItemEntity (intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    public int pickupDelay;
    private float health = 5.0f;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
        pickupDelay = 10;
    }

    public class_1799 getStack() { return stack; }

    /** Falls (gravity 0.04), despawns after 6000 ticks, and goes into a touching player's inventory once the delay is over. */
    @Override
    public void tick() {
        super.tick();
        if (stack.isEmpty()) { method_31472(); return; }
        // The game never counts down a delay of 32767, which blocks pickup for good.
        if (pickupDelay > 0) pickupDelay--;
        applyPhysics(0.04, 0.98);
        // The game keeps a separate item age, held at -32768 for items that never despawn; this
        // stub has no such case.
        if (field_6012 >= 6000) { method_31472(); return; }
        if (pickupDelay == 0 && !world.method_8608()) {
            for (class_1657 p : world.method_8390(class_1657.class, method_5829().expand(1.0, 0.5, 1.0), class_1309::method_5805)) {
                p.method_31548().method_7394(stack);
                if (stack.isEmpty()) { method_31472(); return; }
            }
        }
    }

    /** Fire-resistant stacks ignore fire and lightning. */
    @Override public boolean method_5753() { return stack.contains(class_9334.FIRE_RESISTANT) || super.method_5753(); }

    /** Items have 5 health: fire or a lightning strike destroys them (fire-resistant ones excepted). */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world.method_8608() || isRemoved()) return false;
        // The game also shields a nether star from explosions.
        if (method_5753() && (source.getType().fire() || source.method_49708(class_8111.field_42336))) return false;
        health -= amount;
        if (health <= 0) method_31472();
        return true;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.putStack("Item", stack);
        nbt.putInt("PickupDelay", pickupDelay);
        nbt.putInt("Age", field_6012);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        stack = nbt.getStack("Item");
        pickupDelay = nbt.getInt("PickupDelay");
        field_6012 = nbt.getInt("Age");
    }

    @Override public String toString() { return super.toString() + " " + stack; }
}
