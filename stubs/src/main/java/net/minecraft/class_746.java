// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayerEntity (intermediary class_746).
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    /** The client's twin of the player, with the server player's UUID so packets find their sender. */
    public class_746(class_1937 world, UUID uuid) {
        super(world);
        setUuid(uuid);
    }
}
