/*
 * Mixin that draws the same dirt and blood overlays on an arm part and a sleeve part after the
 * player renderer's right-arm or left-arm method finishes. Each injected hook gets the model from
 * the renderer and passes its arm and sleeve parts to one shared helper, which repeats the body
 * renderer's mask choice, colour tables and blood tinting. Dirt colour steps the shared fade state
 * in WeatheringFeatureRenderer.TRANSITIONS when an entry exists, and the helper removes that entry
 * when the player is clean, as the body renderer does.
 */
package com.example.weathering.mixin;

import com.example.weathering.WeatheringConfig;
import com.example.weathering.WeatheringDataManager;
import com.example.weathering.client.SkinColorCache;
import com.example.weathering.client.WeatheringFeatureRenderer;

import java.util.UUID;

import net.minecraft.class_1007;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {

    /**
     * TAIL runs this hook at the end of renderRightArm, so the overlay is drawn after the arm. The
     * cast through Object is needed because the mixin class does not extend class_1007, even
     * though at runtime this is that renderer.
     */
    @Inject(method = "renderRightArm", at = @At("TAIL"))
    private void onRenderRightArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, CallbackInfo ci) {
        class_591<class_742> model = ((class_1007) (Object) this).method_4038();
        renderWeatheringArm(matrices, vertexConsumers, light, player, model.field_3401, model.field_3486);
    }

    /**
     * Same as the right-arm hook, but field_27433 and field_3484 are passed as the arm and sleeve.
     */
    @Inject(method = "renderLeftArm", at = @At("TAIL"))
    private void onRenderLeftArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, CallbackInfo ci) {
        class_591<class_742> model = ((class_1007) (Object) this).method_4038();
        renderWeatheringArm(matrices, vertexConsumers, light, player, model.field_27433, model.field_3484);
    }

    @Unique
    private void renderWeatheringArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, class_630 arm, class_630 sleeve) {
        UUID uuid = player.method_5667();
        float dirtLevel = WeatheringDataManager.getDirt(uuid);
        float bloodLevel = WeatheringDataManager.getBlood(uuid);

        // Clean players lose their fade state here too, so whichever of the body and the arm
        // renders first clears it.
        if (dirtLevel <= 0.01f && bloodLevel <= 0.01f) {
            WeatheringFeatureRenderer.TRANSITIONS.remove(uuid);
            return;
        }

        SkinColorCache.ColorData colors = SkinColorCache.getColors(player.method_52814().comp_1626());
        WeatheringConfig config = WeatheringConfig.get();

        // === МАСКИРОВАННАЯ ГРЯЗЬ НА РУКАХ ===
        if (dirtLevel > 0.01f && config.showDirt && !WeatheringFeatureRenderer.DIRT_MASKS.isEmpty()) {
            int dirtType = WeatheringDataManager.getDirtType(uuid);
            int dirtSeed = WeatheringDataManager.getDirtMaskIndex(uuid);
            // This uses the same list and seed as the body, so the arm shows the same mask file.
            int dirtIndex = Math.abs(dirtSeed) % WeatheringFeatureRenderer.DIRT_MASKS.size();
            class_2960 selectedDirt = WeatheringFeatureRenderer.DIRT_MASKS.get(dirtIndex);

            // Steps the body's faded colour as the body does, so the arms match it. Without an entry, for
            // example before the body has drawn, the target colour is used directly with no fade.
            WeatheringFeatureRenderer.ColorTransitionState transition = WeatheringFeatureRenderer.TRANSITIONS.get(uuid);
            // This colour table matches the body renderer's, so the arm and the body aim at the
            // same tint.
            float r, g, b;
            if (config.useAdaptiveDirt) {
                if (dirtType == 1) {
                    r = colors.sandR; g = colors.sandG; b = colors.sandB;
                } else if (dirtType == 2) {
                    r = colors.dustR; g = colors.dustG; b = colors.dustB;
                } else if (dirtType == 3) {
                    r = 0.95f; g = 0.98f; b = 1.0f;
                } else {
                    r = colors.dirtR; g = colors.dirtG; b = colors.dirtB;
                }
            } else {
                if (dirtType == 1) {
                    r = 0.76f; g = 0.62f; b = 0.39f;
                } else if (dirtType == 2) {
                    r = 0.35f; g = 0.35f; b = 0.35f;
                } else if (dirtType == 3) {
                    r = 0.95f; g = 0.98f; b = 1.0f;
                } else {
                    r = 0.23f; g = 0.15f; b = 0.08f;
                }
            }
            if (transition != null) {
                // The chained assignment stores the stepped value in the shared state and also
                // uses it for this draw. Each arm call adds one more 5% step on top of the body's
                // step.
                r = transition.currentR += (r - transition.currentR) * 0.05f;
                g = transition.currentG += (g - transition.currentG) * 0.05f;
                b = transition.currentB += (b - transition.currentB) * 0.05f;
            }

            int colorPacked = packColor(r, g, b, dirtLevel);

            class_4588 dirtBuffer = vertexConsumers.getBuffer(class_1921.method_23580(selectedDirt));
            // The arm and the sleeve get the same mask and colour, drawn into one buffer.
            arm.method_22699(matrices, dirtBuffer, light, class_4608.field_21444, colorPacked);
            sleeve.method_22699(matrices, dirtBuffer, light, class_4608.field_21444, colorPacked);
        }

        // === МАСКИРОВАННАЯ КРОВЬ НА РУКАХ ===
        if (bloodLevel > 0.01f && config.showBlood && !WeatheringFeatureRenderer.BLOOD_MASKS.isEmpty()) {
            int bloodSeed = WeatheringDataManager.getBloodMaskIndex(uuid);
            int bloodIndex = Math.abs(bloodSeed) % WeatheringFeatureRenderer.BLOOD_MASKS.size();
            class_2960 selectedBlood = WeatheringFeatureRenderer.BLOOD_MASKS.get(bloodIndex);

            // The blood tint is derived as in the body: the low 24 bits of the configured colour,
            // optionally scaled by 1.5 times the skin luma and capped at 1.
            int hex = config.customBloodColor & 0xFFFFFF;
            float customR = ((hex >> 16) & 0xFF) / 255.0f;
            float customG = ((hex >> 8) & 0xFF) / 255.0f;
            float customB = (hex & 0xFF) / 255.0f;

            float bR, bG, bB;
            if (config.useAdaptiveBlood) {
                float skinBrightnessFactor = 0.299f * colors.bloodR + 0.587f * colors.bloodG + 0.114f * colors.bloodB;
                bR = Math.min(1.0f, customR * (skinBrightnessFactor * 1.5f));
                bG = Math.min(1.0f, customG * (skinBrightnessFactor * 1.5f));
                bB = Math.min(1.0f, customB * (skinBrightnessFactor * 1.5f));
            } else {
                bR = customR; bG = customG; bB = customB;
            }

            int colorPacked = packColor(bR, bG, bB, bloodLevel);
            class_4588 bloodBuffer = vertexConsumers.getBuffer(class_1921.method_23580(selectedBlood));
            arm.method_22699(matrices, bloodBuffer, light, class_4608.field_21444, colorPacked);
            sleeve.method_22699(matrices, bloodBuffer, light, class_4608.field_21444, colorPacked);
        }
    }

    /**
     * Packs the colour the same way as the private packColor in WeatheringFeatureRenderer: clamped
     * channels as ARGB, with alpha in the top byte.
     */
    @Unique
    private static int packColor(float r, float g, float b, float alpha) {
        int a = Math.max(0, Math.min(255, (int) (alpha * 255f)));
        int red = Math.max(0, Math.min(255, (int) (r * 255f)));
        int green = Math.max(0, Math.min(255, (int) (g * 255f)));
        int blue = Math.max(0, Math.min(255, (int) (b * 255f)));
        return (a << 24) | (red << 16) | (green << 8) | blue;
    }
}
