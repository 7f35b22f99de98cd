/*
 * Holds the client's display switches and custom blood colour in one static instance; load
 * replaces that instance from a pretty-printed JSON file in the config folder, so a reference from
 * get taken before a load keeps the old values.
 */
package com.example.weathering;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class WeatheringConfig {
    private static WeatheringConfig instance = new WeatheringConfig();

    public boolean showDirt = true;
    public boolean showBlood = true;
    public boolean useAdaptiveDirt = true;
    public boolean useAdaptiveBlood = true;
    public int customBloodColor = 0x8B0000;

    public static WeatheringConfig get() {
        return instance;
    }

    // A missing file is written with the defaults; a file that can't be read leaves the defaults in force.
    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("skin_weathering.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Reset before reading, so a broken file after a good one brings back the defaults rather
        // than the earlier values.
        instance = new WeatheringConfig();
        try {
            if (Files.exists(file)) {
                WeatheringConfig read = gson.fromJson(Files.readString(file), WeatheringConfig.class);
                // Gson gives null for an empty file; keys absent from the file keep their field
                // defaults.
                if (read != null) instance = read;
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, gson.toJson(instance));
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[Weathering] Defaults in force, " + file + ": " + e.getMessage());
        }
    }
}
