package com.example.weathering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;

class WeatheringConfigTest {
    @Test
    void missingFileIsWrittenChangedValueIsReadAndGarbageLeavesDefaults() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("skin_weathering.json");
        Files.deleteIfExists(file);
        WeatheringConfig.load();
        Files.writeString(file, Files.readString(file).replace("\"showBlood\": true", "\"showBlood\": false"));
        WeatheringConfig.load();
        assertFalse(WeatheringConfig.get().showBlood);
        assertEquals(0x8B0000, WeatheringConfig.get().customBloodColor);

        Files.writeString(file, "{ \"showBlood\": false, oops");
        WeatheringConfig.load();
        assertTrue(WeatheringConfig.get().showBlood);
    }
}
