// Stand-in for Minecraft 1.21.1's net.minecraft.entity.SpawnReason (intermediary class_3730).
package net.minecraft;

public enum class_3730 {
    field_16459 /* NATURAL */, field_16465 /* SPAWN_EGG */, field_16467 /* EVENT */,
    field_16469 /* SPAWNER */, field_16471 /* MOB_SUMMONED */, field_16474 /* STRUCTURE */
}
