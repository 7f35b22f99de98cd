// Stand-in for Fabric API's ServerPlayNetworking: encodes into the player's connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.*;

public class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encoder().accept(payload, buf);
        player.sent.add(new class_3222.Packet(payload.method_56479(), buf.toByteArray()));
    }
}
