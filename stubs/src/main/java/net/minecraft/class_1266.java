// Stand-in for Minecraft 1.21.1's net.minecraft.world.LocalDifficulty (intermediary class_1266).
package net.minecraft;

public class class_1266 {
    private final float local;

    /** The game's formula from the global difficulty, the time of day, the chunk's inhabited time and the moon size. */
    public class_1266(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        if (difficulty == class_1267.field_5801) { local = 0; return; }
        boolean hard = difficulty == class_1267.field_5807;
        float f = 0.75F;
        float g = class_3532.method_15363(((float) timeOfDay - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        f += g;
        float h = class_3532.method_15363((float) inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (hard ? 1.0F : 0.75F);
        h += class_3532.method_15363(moonSize * 0.25F, 0.0F, g);
        if (difficulty == class_1267.field_5805) h *= 0.5F;
        f += h;
        local = difficulty.getId() * f;
    }

    public float getLocalDifficulty() { return local; }
}
