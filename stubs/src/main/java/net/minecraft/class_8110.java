// Stand-in for Minecraft 1.21.1's net.minecraft.entity.damage.DamageType (intermediary class_8110).
package net.minecraft;

/** msgId is the death message key part; bypassesArmor/fire mirror the game's damage type tags the stand-in uses. */
public record class_8110(String msgId, boolean bypassesArmor, boolean fire) {}
