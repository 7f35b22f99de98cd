// Stand-in for Minecraft's ServerPlayerEntity: its connection is the list of packets sent to its client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.Packet;

public class class_3222 extends class_1657 {
    public final List<Packet> sent = new ArrayList<>();

    public class_3222(class_1937 world, int id, UUID uuid) { super(world, id, uuid); }
}
