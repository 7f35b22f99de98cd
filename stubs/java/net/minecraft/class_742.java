// Stand-in for Minecraft's AbstractClientPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    private final class_8685 skin;

    public class_742(class_1937 world, int id, UUID uuid, class_2960 skin) {
        super(world, id, uuid);
        this.skin = new class_8685(skin);
    }

    /**
     * Returns the skin fixed at construction, unlike Minecraft's player-list lookup.
     */
    public class_8685 method_52814() { return skin; }
}
