// Stand-in for Minecraft's LivingEntityRenderer: rendering runs the feature renderers.
package net.minecraft;

import java.util.*;

public abstract class class_922<T, M> implements class_3883<T, M> {
    protected final M model;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(M model) { this.model = model; }

    public M method_4038() { return model; }

    public boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Draws no body model, unlike Minecraft; limb and head angles are zero.
        features.forEach(feature -> feature.method_4199(matrices, vertexConsumers, light, entity, 0, 0, tickDelta, 0, 0, 0));
    }
}
