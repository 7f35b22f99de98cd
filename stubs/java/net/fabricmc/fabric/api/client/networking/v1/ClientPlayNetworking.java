// Stand-in for Fabric API's ClientPlayNetworking: handling the client's packets decodes each with its
// registered codec and hands it to the receiver registered for its id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, (PlayPayloadHandler<class_8710>) handler) == null;
    }

    public static void handlePackets(List<ServerPlayNetworking.Packet> packets) {
        for (ServerPlayNetworking.Packet packet : packets) {
            class_8710 payload = PayloadTypeRegistry.playS2C().codec(packet.id()).decoder().apply(new class_9129(packet.data()));
            RECEIVERS.get(packet.id()).receive(payload, class_310::method_1551);
        }
        packets.clear();
    }
}
