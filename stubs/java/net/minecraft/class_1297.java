// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1937 world;
    private final int id;
    private final UUID uuid;

    public class_1297(class_1937 world, int id, UUID uuid) {
        this.world = world;
        this.id = id;
        this.uuid = uuid;
        // Joins its world here; Minecraft's entities join on spawning.
        world.entities.add(this);
    }

    public UUID method_5667() { return uuid; }
    public int method_5628() { return id; }
    public class_1937 method_37908() { return world; }
}
