// Stand-in for Minecraft's PlayerEntityRenderer: fires Fabric's feature callback when made.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context) {
        super(new class_591<>());
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097, this, this::method_4046, context);
    }

    public void renderRightArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        renderArm(vertexConsumers, player, model.field_3401, model.field_3486);
    }

    public void renderLeftArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        renderArm(vertexConsumers, player, model.field_27433, model.field_3484);
    }

    private void renderArm(class_4597 vertexConsumers, class_742 player, class_630 arm, class_630 sleeve) {
        // Matrices and light go unused here; Minecraft poses the arm and renders it with that
        // light.
        class_4588 skin = vertexConsumers.getBuffer(class_1921.method_23580(player.method_52814().comp_1626()));
        arm.method_22699(null, skin, 0, 0, -1);
        sleeve.method_22699(null, skin, 0, 0, -1);
    }
}
