// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 networkHandler;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.field_13995 = server;
        this.networkHandler = new class_3244(this);
    }

    /**
     * ServerPlayerEntity.copyFrom on respawn: alive (a dimension change) keeps everything; after death only
     * the name, abilities and the messages received carry over (no keepInventory).
     */
    public void copyFrom(class_3222 old, boolean alive) {
        setUuid(old.method_5667());
        name = old.name;
        messages.addAll(old.messages);
        abilities.field_7477 = old.abilities.field_7477;
        abilities.invulnerable = old.abilities.invulnerable;
        abilities.field_7478 = old.abilities.field_7477;
        if (alive) {
            for (int i = 0; i < inventory.method_5439(); i++) inventory.method_5447(i, old.inventory.method_5438(i));
            inventory.selectedSlot = old.inventory.selectedSlot;
            method_6033(old.method_6032());
            old.getStatusEffects().forEach(e -> method_6092(e));
        }
    }
}
