/*
 * Draws dirt and blood overlays on a player model with mask textures chosen from two lists that
 * loadMasks fills by scanning resource folders. On each render call, the player's dirt and blood
 * levels from WeatheringDataManager decide whether anything is drawn and become the overlay alpha,
 * while a per-player seed picks the mask. Dirt colour fades toward a target chosen by dirt type
 * and config, through per-player state kept in TRANSITIONS, which the arm mixin also reads, steps
 * and clears. Blood colour is the configured colour, optionally scaled by skin brightness.
 */
package com.example.weathering.client;

import com.example.weathering.WeatheringConfig;
import com.example.weathering.WeatheringDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;

public class WeatheringFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    /**
     * Both lists stay empty until loadMasks runs, so the render path checks isEmpty before taking
     * an index modulo the size.
     */
    public static final List<class_2960> DIRT_MASKS = new ArrayList<>();
    public static final List<class_2960> BLOOD_MASKS = new ArrayList<>();

    // Хранилище плавных переходов цвета адаптивной грязи
    public static class ColorTransitionState {
        /**
         * The faded colour, with each channel from 0 to 1. It is changed in place on each dirt
         * draw, so the map entry never needs to be put again.
         */
        public float currentR, currentG, currentB;
        public ColorTransitionState(float r, float g, float b) {
            this.currentR = r;
            this.currentG = g;
            this.currentB = b;
        }
    }

    /**
     * Keyed by player UUID. An entry is made on the first dirt draw and removed once both levels
     * are at or below 0.01, so dirt that comes back later starts at its target colour instead of
     * fading from an old one.
     */
    public static final ConcurrentHashMap<UUID, ColorTransitionState> TRANSITIONS = new ConcurrentHashMap<>();

    public WeatheringFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    /**
     * Clearing first means a repeated call replaces the lists rather than appending to them.
     */
    public static void loadMasks(class_3300 resourceManager) {
        DIRT_MASKS.clear();
        BLOOD_MASKS.clear();

        // === СКАНЕР ПАПКИ ГРЯЗИ ===
        Map<class_2960, class_3298> dirtResources = resourceManager.method_14488(
                "textures/entity/textures_dirt",
                (id) -> id.method_12832().endsWith(".png") && id.method_12836().equals("skin_weathering")
        );
        // Only .png ids in the skin_weathering namespace are kept, and the list order follows the
        // map's key order.
        for (class_2960 id : dirtResources.keySet()) {
            DIRT_MASKS.add(id);
        }

        // === СКАНЕР ПАПКИ КРОВИ ===
        Map<class_2960, class_3298> bloodResources = resourceManager.method_14488(
                "textures/entity/textures_blood",
                (id) -> id.method_12832().endsWith(".png") && id.method_12836().equals("skin_weathering")
        );
        for (class_2960 id : bloodResources.keySet()) {
            BLOOD_MASKS.add(id);
        }

        // === ЗАГЛУШКИ НА СЛУЧАЙ, ЕСЛИ ПАПКИ ПУСТЫ ===
        if (DIRT_MASKS.isEmpty()) {
            DIRT_MASKS.add(class_2960.method_60655("skin_weathering", "textures/entity/textures_dirt/dirt_mask.png"));
        }
        if (BLOOD_MASKS.isEmpty()) {
            BLOOD_MASKS.add(class_2960.method_60655("skin_weathering", "textures/entity/textures_blood/blood_mask.png"));
        }

        // Logs the two list sizes to standard output.
        System.out.println("[Weathering Scanner] \u0423\u0441\u043f\u0435\u0448\u043d\u043e \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d\u043e \u043c\u0430\u0441\u043e\u043a \u0433\u0440\u044f\u0437\u0438: " + DIRT_MASKS.size() + " | \u043c\u0430\u0441\u043e\u043a \u043a\u0440\u043e\u0432\u0438: " + BLOOD_MASKS.size());
    }

    /**
     * Draws dirt and then blood over the model from method_17165, each through its own mask buffer
     * with a packed colour.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        UUID uuid = player.method_5667();
        float dirtLevel = WeatheringDataManager.getDirt(uuid);
        float bloodLevel = WeatheringDataManager.getBlood(uuid);

        // Both levels at or below 0.01 count as clean, so nothing is drawn and the fade state is
        // dropped.
        if (dirtLevel <= 0.01f && bloodLevel <= 0.01f) {
            TRANSITIONS.remove(uuid);
            return;
        }

        class_591<class_742> model = this.method_17165();
        SkinColorCache.ColorData colors = SkinColorCache.getColors(player.method_52814().comp_1626());
        WeatheringConfig config = WeatheringConfig.get();

        // === МАСКИРОВАННАЯ ГРЯЗЬ ===
        if (dirtLevel > 0.01f && config.showDirt && !DIRT_MASKS.isEmpty()) {
            int dirtType = WeatheringDataManager.getDirtType(uuid);
            int dirtSeed = WeatheringDataManager.getDirtMaskIndex(uuid);
            // Example: seed -7 with 3 masks gives 7 % 3 = 1, the second mask. The same seed keeps
            // the same mask while the list is unchanged.
            int dirtIndex = Math.abs(dirtSeed) % DIRT_MASKS.size();
            class_2960 selectedDirt = DIRT_MASKS.get(dirtIndex);

            // Инициализация или получение плавного перехода цвета
            ColorTransitionState transition = TRANSITIONS.computeIfAbsent(uuid, k -> {
                // A new state starts from the skin-derived colour for the type, whatever
                // useAdaptiveDirt says, so with fixed colours the first frames fade toward the
                // fixed colour. Any type outside 1 to 3 takes the dirt branch.
                float targetR;
                float targetG;
                float targetB;
                if (dirtType == 1) { // sand
                    targetR = colors.sandR; targetG = colors.sandG; targetB = colors.sandB;
                } else if (dirtType == 2) { // dust
                    targetR = colors.dustR; targetG = colors.dustG; targetB = colors.dustB;
                } else if (dirtType == 3) { // snow
                    targetR = 0.95f; targetG = 0.98f; targetB = 1.0f;
                } else { // dirt
                    targetR = colors.dirtR; targetG = colors.dirtG; targetB = colors.dirtB;
                }
                return new ColorTransitionState(targetR, targetG, targetB);
            });

            // Целевой цвет (либо адаптивный цвет кожи, либо фиксированный)
            float targetR, targetG, targetB;
            // The target is recomputed on every call, so a change of type or config fades rather
            // than jumps.
            if (config.useAdaptiveDirt) {
                if (dirtType == 1) {
                    targetR = colors.sandR; targetG = colors.sandG; targetB = colors.sandB;
                } else if (dirtType == 2) {
                    targetR = colors.dustR; targetG = colors.dustG; targetB = colors.dustB;
                } else if (dirtType == 3) {
                    targetR = 0.95f; targetG = 0.98f; targetB = 1.0f;
                } else {
                    targetR = colors.dirtR; targetG = colors.dirtG; targetB = colors.dirtB;
                }
            } else {
                // Берем фиксированные базовые цвета
                if (dirtType == 1) { // Sand color
                    targetR = 0.76f; targetG = 0.62f; targetB = 0.39f;
                } else if (dirtType == 2) { // Dust color
                    targetR = 0.35f; targetG = 0.35f; targetB = 0.35f;
                } else if (dirtType == 3) { // Snow color
                    targetR = 0.95f; targetG = 0.98f; targetB = 1.0f;
                } else { // Mud color
                    targetR = 0.23f; targetG = 0.15f; targetB = 0.08f;
                }
            }

            // Чем меньше число, тем плавнее переход цвета
            float lerpSpeed = 0.05f;
            // Each call closes 5% of the remaining gap, so the fade speed depends on how often
            // this runs, not on time. Example: current 0.23 and target 0.76 give 0.23 + 0.53 *
            // 0.05 = 0.2565.
            transition.currentR += (targetR - transition.currentR) * lerpSpeed;
            transition.currentG += (targetG - transition.currentG) * lerpSpeed;
            transition.currentB += (targetB - transition.currentB) * lerpSpeed;

            // Применяем интерполированный цвет
            int colorPacked = packColor(transition.currentR, transition.currentG, transition.currentB, dirtLevel);

            class_4588 dirtBuffer = vertexConsumers.getBuffer(class_1921.method_23580(selectedDirt));
            // The level acts as alpha, so a dirt level of 0.5 draws the mask at alpha 127 of 255.
            model.method_2828(matrices, dirtBuffer, light, class_4608.field_21444, colorPacked);
        }

        // === МАСКИРОВАННАЯ КРОВЬ ===
        if (bloodLevel > 0.01f && config.showBlood && !BLOOD_MASKS.isEmpty()) {
            int bloodSeed = WeatheringDataManager.getBloodMaskIndex(uuid);
            int bloodIndex = Math.abs(bloodSeed) % BLOOD_MASKS.size();
            class_2960 selectedBlood = BLOOD_MASKS.get(bloodIndex);

            // Извлекаем цвет из конфига (маска 0xFFFFFF отбрасывает альфа-канал)
            int hex = config.customBloodColor & 0xFFFFFF;
            // Example: 0x8A0303 gives R = 138 / 255 ≈ 0.541, and G and B ≈ 0.012 each.
            float customR = ((hex >> 16) & 0xFF) / 255.0f;
            float customG = ((hex >> 8) & 0xFF) / 255.0f;
            float customB = (hex & 0xFF) / 255.0f;

            float bR, bG, bB;
            // Scales the colour by 1.5 times the Rec. 601 luma of the skin's blood colour. A luma
            // of 0.4 gives a factor of 0.6, which darkens; a luma of 0.9 gives 1.35, so 0.8
            // becomes 1.08 and is capped at 1.0.
            if (config.useAdaptiveBlood) {
                // Учитываем яркость цвета кожи игрока
                float skinBrightnessFactor = 0.299f * colors.bloodR + 0.587f * colors.bloodG + 0.114f * colors.bloodB;
                bR = Math.min(1.0f, customR * (skinBrightnessFactor * 1.5f));
                bG = Math.min(1.0f, customG * (skinBrightnessFactor * 1.5f));
                bB = Math.min(1.0f, customB * (skinBrightnessFactor * 1.5f));
            } else {
                bR = customR; bG = customG; bB = customB;
            }

            int colorPacked = packColor(bR, bG, bB, bloodLevel);
            class_4588 bloodBuffer = vertexConsumers.getBuffer(class_1921.method_23580(selectedBlood));
            model.method_2828(matrices, bloodBuffer, light, class_4608.field_21444, colorPacked);
        }
    }

    /**
     * Each value is scaled by 255, truncated and clamped to 0..255, so out-of-range inputs
     * saturate instead of spilling into other bytes. The result is ARGB with alpha in the top
     * byte. Example: alpha 0.5 with r = 1, g = 0 and b = 0 gives 0x7FFF0000.
     */
    private static int packColor(float r, float g, float b, float alpha) {
        int a = Math.max(0, Math.min(255, (int) (alpha * 255f)));
        int red = Math.max(0, Math.min(255, (int) (r * 255f)));
        int green = Math.max(0, Math.min(255, (int) (g * 255f)));
        int blue = Math.max(0, Math.min(255, (int) (b * 255f)));
        return (a << 24) | (red << 16) | (green << 8) | blue;
    }
}
