// Stand-in for Fabric API's ClientPlayNetworking: decodes the client's packets for their receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;

public class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, (PlayPayloadHandler<class_8710>) handler) == null;
    }

    public static void handlePackets(List<class_3222.Packet> packets) {
        for (class_3222.Packet packet : packets) {
            class_9129 buf = new class_9129(packet.data());
            // Receivers run at once on the caller's thread; Fabric runs them on the client thread.
            RECEIVERS.get(packet.id()).receive(PayloadTypeRegistry.playS2C().codec(packet.id()).decoder().apply(buf), class_310::method_1551);
        }
        packets.clear();
    }
}
