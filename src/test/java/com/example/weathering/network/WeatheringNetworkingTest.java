package com.example.weathering.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.weathering.WeatheringDataManager;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

class WeatheringNetworkingTest {
    @Test
    void levelsReachTheOtherPlayersAndItselfThroughTheCodecAndTheReceiver() {
        class_1937 serverWorld = new class_1937(false);
        class_310.method_1551().field_1687 = new class_638();
        UUID uuid = UUID.randomUUID();
        class_3222 player = new class_3222(serverWorld, 7, uuid);
        class_3222 watcher = new class_3222(serverWorld, 8, UUID.randomUUID());
        new class_742(class_310.method_1551().field_1687, 7, uuid, null);

        WeatheringDataManager.set(uuid, 0.25f, 0.75f, 3, 11, -4);
        WeatheringNetworking.syncToClients(player);
        assertEquals(1, player.sent.size());
        WeatheringDataManager.set(uuid, 0, 0, 0, 0, 0);
        ClientPlayNetworking.handlePackets(watcher.sent);
        assertEquals(List.of(0.25f, 0.75f, 3f, 11f, -4f), List.of(WeatheringDataManager.getDirt(uuid), WeatheringDataManager.getBlood(uuid),
                (float) WeatheringDataManager.getDirtType(uuid), (float) WeatheringDataManager.getDirtMaskIndex(uuid),
                (float) WeatheringDataManager.getBloodMaskIndex(uuid)));
    }

    @Test
    void aPlayerInTheClientWorldSendsNothing() {
        class_3222 player = new class_3222(new class_638(), 9, UUID.randomUUID());
        WeatheringNetworking.syncToClients(player);
        assertTrue(player.sent.isEmpty());
    }
}
