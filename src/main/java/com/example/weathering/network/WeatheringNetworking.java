/*
 * Collects one player's weathering values from WeatheringDataManager into a single payload and
 * sends it to each player that PlayerLookup reports as tracking that player, then to the player
 * itself. A call for which player.method_37908().method_8608() is true returns before any lookup
 * or send.
 */
package com.example.weathering.network;

import com.example.weathering.WeatheringDataManager;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class WeatheringNetworking {

    public static void syncToClients(class_1657 player) {
        if (player.method_37908().method_8608()) return;

        UUID uuid = player.method_5667();
        WeatheringPayload payload = new WeatheringPayload(
                player.method_5628(),
                WeatheringDataManager.getDirt(uuid),
                WeatheringDataManager.getBlood(uuid),
                WeatheringDataManager.getDirtType(uuid),
                WeatheringDataManager.getDirtMaskIndex(uuid),
                WeatheringDataManager.getBloodMaskIndex(uuid));

        // PlayerLookup.tracking lists the players tracking this entity, which does not include the
        // entity itself, hence the separate send below.
        for (class_3222 tracking : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(tracking, payload);
        }
        if (player instanceof class_3222 sp) {
            ServerPlayNetworking.send(sp, payload);
        }
    }
}
