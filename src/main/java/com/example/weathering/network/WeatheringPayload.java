/*
 * Defines the six-field weathering sync message carried by ServerPlayNetworking, with a codec that
 * encodes through write() and decodes through the buffer constructor, so both must agree on field
 * order and types.
 */
package com.example.weathering.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record WeatheringPayload(
        int entityId,
        float dirt,
        float blood,
        int dirtType,
        int dirtMaskIndex,
        int bloodMaskIndex
) implements class_8710 {

    /**
     * Payload type key built from namespace skin_weathering and path sync.
     */
    public static final class_8710.class_9154<WeatheringPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("skin_weathering", "sync"));

    /**
     * Pairs write() as the encoder with the buffer constructor as the decoder.
     */
    public static final class_9139<class_9129, WeatheringPayload> CODEC = class_8710.method_56484(
            (v, b) -> v.write(b),
            WeatheringPayload::new
    );

    public WeatheringPayload(class_9129 buf) {
        // Must match write() order exactly: int, float, float, int, int, int
        this(buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    /**
     * Any field added here needs a matching read at the same position in the buffer constructor,
     * or every later field decodes from the wrong bytes.
     */
    public void write(class_9129 buf) {
        buf.method_53002(entityId);
        buf.method_52941(dirt);
        buf.method_52941(blood);
        buf.method_53002(dirtType);
        buf.method_53002(dirtMaskIndex);
        buf.method_53002(bloodMaskIndex);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
