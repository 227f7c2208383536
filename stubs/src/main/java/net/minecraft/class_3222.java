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

    /** sendAbilitiesUpdate: the player's own client, when it plays on this server, takes the new abilities. */
    @Override
    public void method_7355() {
        class_310 mc = class_310.method_1551();
        if (mc.server != field_13995 || mc.field_1724 == null || !mc.field_1724.method_5667().equals(method_5667())) return;
        class_1656 c = mc.field_1724.method_31549();
        c.field_7477 = abilities.field_7477; c.field_7478 = abilities.field_7478; c.field_7479 = abilities.field_7479; c.invulnerable = abilities.invulnerable;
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
