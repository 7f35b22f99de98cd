/*
 * Holds each player's dirt and blood levels, dirt type and mask indices as one immutable record
 * per UUID in a concurrent map; the payload receiver writes with set and callers read single
 * fields, and an unknown UUID reads as all zeros.
 */
package com.example.weathering;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Each player's dirt and blood state by UUID; an unknown player is clean.
public class WeatheringDataManager {
    private record State(float dirt, float blood, int dirtType, int dirtMaskIndex, int bloodMaskIndex) {
    }

    private static final State CLEAN = new State(0, 0, 0, 0, 0);
    private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

    public static void set(UUID uuid, float dirt, float blood, int dirtType, int dirtMaskIndex, int bloodMaskIndex) {
        // Replaces all five values at once and stores them as given, with no clamping: a mask
        // index of -4 reads back as -4.
        STATES.put(uuid, new State(dirt, blood, dirtType, dirtMaskIndex, bloodMaskIndex));
    }

    public static float getDirt(UUID uuid) {
        return STATES.getOrDefault(uuid, CLEAN).dirt();
    }

    public static float getBlood(UUID uuid) {
        return STATES.getOrDefault(uuid, CLEAN).blood();
    }

    public static int getDirtType(UUID uuid) {
        return STATES.getOrDefault(uuid, CLEAN).dirtType();
    }

    public static int getDirtMaskIndex(UUID uuid) {
        return STATES.getOrDefault(uuid, CLEAN).dirtMaskIndex();
    }

    public static int getBloodMaskIndex(UUID uuid) {
        return STATES.getOrDefault(uuid, CLEAN).bloodMaskIndex();
    }
}
