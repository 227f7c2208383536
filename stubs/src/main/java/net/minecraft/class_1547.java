// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.AbstractSkeletonEntity (intermediary class_1547).
package net.minecraft;

public abstract class class_1547 extends class_1588 {
    private final class_1366 meleeGoal = new class_1366(this, 1.2, false);

    protected class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
        method_6997();
    }

    /** AbstractSkeletonEntity.createAbstractSkeletonAttributes. */
    public static class_5132.class_5133 method_26905() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    protected void method_5959() {
        // The game's skeleton also avoids sunlight, flees wolves and targets baby turtles on land.
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(6, new class_1376(this));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    /** Picks the bow or the melee attack goal by the held weapon (the stand-in has no bow attack: melee). */
    public void method_6997() {
        if (world == null || world.method_8608()) return;
        field_6201.remove(meleeGoal);
        field_6201.method_6277(4, meleeGoal);
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {
        class_1315 result = super.method_5943(world, difficulty, reason, data);
        method_5964(world.method_8409(), difficulty);
        method_6997();
        return result;
    }

    /** Skeletons burn in daylight. */
    @Override
    public void method_6007() {
        // The game spares a skeleton wearing a helmet, and the helmet wears down instead.
        if (method_5805() && method_5972()) setOnFireFor(8);
        super.method_6007();
    }
}
