// Stand-in for Minecraft's ServerPlayerEntity: sent holds the packets sent to its client.
package net.minecraft;

import java.util.*;

public class class_3222 extends class_1657 {
    public final List<Packet> sent = new ArrayList<>();

    public record Packet(class_8710.class_9154<?> id, byte[] data) {
    }

    public class_3222(class_1937 world, int id, UUID uuid) { super(world, id, uuid); }
}
