/*
 * Client startup: loads the config, then attaches the weathering feature to each player renderer,
 * reloads the dirt and blood masks on every resource reload, and copies each weathering payload
 * into WeatheringDataManager under the matching entity's UUID.
 */
package com.example.weathering.client;

import com.example.weathering.WeatheringConfig;
import com.example.weathering.WeatheringDataManager;
import com.example.weathering.network.WeatheringPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class WeatheringClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        WeatheringConfig.load();

        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Only player renderers get the feature; other living-entity renderers are left as
            // they are.
            if (entityRenderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new WeatheringFeatureRenderer(playerRenderer));
            }
        });

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return class_2960.method_60655("skin_weathering", "masks");
            }

            @Override
            public void method_14491(class_3300 manager) {
                WeatheringFeatureRenderer.loadMasks(manager);
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(WeatheringPayload.ID, (payload, context) -> {
            // The payload names the entity by its network id in the client's current world; if
            // that world holds no such entity, the payload is dropped and the stored state stays
            // unchanged.
            class_1297 entity = context.client().field_1687.method_8469(payload.entityId());
            if (entity != null) {
                // Stored by UUID, the key that every WeatheringDataManager getter uses.
                WeatheringDataManager.set(entity.method_5667(), payload.dirt(), payload.blood(), payload.dirtType(),
                        payload.dirtMaskIndex(), payload.bloodMaskIndex());
            }
        });
    }
}
