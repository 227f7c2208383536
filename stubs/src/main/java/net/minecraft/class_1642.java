// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.ZombieEntity (intermediary class_1642).
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) { super(type, world); }

    /** ZombieEntity.createZombieAttributes. */
    public static class_5132.class_5133 method_26940() {
        return class_1588.method_26918().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23)
            .method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23724, 2.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(8, new class_1376(this));
        // Minecraft's zombie has more goals, such as egg stomping and villager and turtle targets.
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6201.method_6277(7, new class_1394(this, 1.0));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    protected boolean method_7216() { return true; }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {
        method_5964(world.method_8409(), difficulty);
        return super.method_5943(world, difficulty, reason, data);
    }

    /** Zombies burn in daylight unless burnsInDaylight says otherwise. */
    @Override
    public void method_6007() {
        // A worn helmet does not block the burning here, unlike Minecraft.
        if (method_5805() && method_7216() && method_5972()) setOnFireFor(8);
        super.method_6007();
    }
}
