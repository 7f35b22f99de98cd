// Stand-in for Fabric API's ServerPlayNetworking: a payload is encoded with its registered codec into
// the player's connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public class ServerPlayNetworking {
    public record Packet(class_8710.class_9154<?> id, byte[] data) {
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encoder().accept(payload, buf);
        player.sent.add(new Packet(payload.method_56479(), buf.toByteArray()));
    }
}
