/*
 * Registers the weathering payload's id and codec for server-to-client play packets during common
 * initialisation.
 */
package com.example.weathering;

import com.example.weathering.network.WeatheringPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class WeatheringMod implements ModInitializer {
    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playS2C().register(WeatheringPayload.ID, WeatheringPayload.CODEC);
    }
}
