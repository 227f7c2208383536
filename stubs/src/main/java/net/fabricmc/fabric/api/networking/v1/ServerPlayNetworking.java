// Stand-in for Fabric API's ServerPlayNetworking: global receivers for client-to-server payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().codec(type) == null)
            throw new IllegalArgumentException("Cannot register handler for unregistered payload type " + type);
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Delivers a decoded payload from the given player's client to its receiver; false when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> h = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (h == null) return false;
        // Handlers run at once within the client's send; Fabric API runs them on the server
        // thread.
        h.receive(payload, new Context() {
            public class_3222 player() { return player; }
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    /**
     * Lacks Fabric API's server() and responseSender().
     */
    public interface Context {
        class_3222 player();
    }
}
