// Stand-in for Minecraft 1.21.1's net.minecraft.client.MinecraftClient (intermediary class_310).
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724; // player (null until the launcher joins one)
    public class_437 currentScreen;
    public MinecraftServer server; // the integrated server the client plays on

    private class_310() {}

    public static class_310 method_1551() { return INSTANCE; }

    /** setScreen: null closes the current screen. */
    public void method_1507(class_437 screen) { currentScreen = screen; }

    /** One client tick: key presses wait in their bindings until END_CLIENT_TICK listeners read them. */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
