/*
 * getColors reads a skin texture once through the client's resource manager, averages its fully
 * opaque pixels and caches the resulting ColorData per identifier in a concurrent map, from which
 * nothing here ever removes it, so a missing, unreadable or fully transparent skin keeps the fixed
 * tones. ColorData pulls the fixed sand, dust and dirt tones toward the average and takes the
 * average itself as the blood tint.
 */
package com.example.weathering.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_310;

// The dirt and blood colours that suit each skin, worked out once per skin texture.
public class SkinColorCache {
    // The fixed colours, with a 2/3 grey for blood so that the renderer's brightness factor is 1.
    private static final ColorData FALLBACK = new ColorData(2 / 3f, 2 / 3f, 2 / 3f, 0f);
    private static final Map<class_2960, ColorData> CACHE = new ConcurrentHashMap<>();

    public static ColorData getColors(class_2960 skin) {
        return CACHE.computeIfAbsent(skin, SkinColorCache::read);
    }

    private static ColorData read(class_2960 skin) {
        // orElseThrow turns a missing resource into NoSuchElementException, which the catch maps
        // to the fallback.
        try (InputStream in = class_310.method_1551().method_1478().method_14486(skin).orElseThrow().method_14482()) {
            BufferedImage image = ImageIO.read(in);
            if (image == null) return FALLBACK;
            long r = 0, g = 0, b = 0, opaque = 0;
            for (int argb : image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())) {
                // Only fully opaque pixels count, so 0x80000000 is skipped.
                if (argb >>> 24 == 255) {
                    r += argb >> 16 & 0xFF;
                    g += argb >> 8 & 0xFF;
                    b += argb & 0xFF;
                    opaque++;
                }
            }
            // Example: opaque white and 0x3366CC average 0.6/0.7/0.9, and skinShare 0.5 puts sand
            // red at 0.76+(0.6-0.76)*0.5 = 0.68.
            return opaque == 0 ? FALLBACK : new ColorData(r / 255f / opaque, g / 255f / opaque, b / 255f / opaque, 0.5f);
        } catch (IOException | NoSuchElementException e) {
            return FALLBACK;
        }
    }

    public static class ColorData {
        public float sandR, sandG, sandB, dustR, dustG, dustB, dirtR, dirtG, dirtB, bloodR, bloodG, bloodB;

        /**
         * skinShare 0 keeps each fixed tone, and 1 would give the skin average.
         */
        ColorData(float r, float g, float b, float skinShare) {
            sandR = 0.76f + (r - 0.76f) * skinShare;
            sandG = 0.62f + (g - 0.62f) * skinShare;
            sandB = 0.39f + (b - 0.39f) * skinShare;
            dustR = 0.35f + (r - 0.35f) * skinShare;
            dustG = 0.35f + (g - 0.35f) * skinShare;
            dustB = 0.35f + (b - 0.35f) * skinShare;
            dirtR = 0.23f + (r - 0.23f) * skinShare;
            dirtG = 0.15f + (g - 0.15f) * skinShare;
            dirtB = 0.08f + (b - 0.08f) * skinShare;
            bloodR = r;
            bloodG = g;
            bloodB = b;
        }
    }
}
