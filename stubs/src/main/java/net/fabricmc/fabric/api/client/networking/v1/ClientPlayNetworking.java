// Stand-in for Fabric API's ClientPlayNetworking: sends a payload to the (integrated) server.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    /**
     * Encodes the payload with the codec registered for its id, decodes it on the server side and hands it to the
     * receiver registered for the client player's server twin (found by UUID on the client's integrated server).
     */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_8710.class_9154<class_8710> id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<? super ByteBuf, class_8710> codec = PayloadTypeRegistry.playC2S().codec(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered for client-to-server");
        ByteBuf buf = Unpooled.buffer();
        ((class_9139<ByteBuf, class_8710>) codec).encode(buf, payload);
        class_8710 decoded = ((class_9139<ByteBuf, class_8710>) codec).decode(buf);
        buf.release();
        if (client.server == null) throw new IllegalStateException("No server to send " + id + " to");
        class_3222 player = client.server.method_3760().method_14602(client.field_1724.method_5667());
        if (player != null) ServerPlayNetworking.receive(player, decoded);
    }
}
