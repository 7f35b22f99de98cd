// Stand-in for Minecraft's PlayerEntityModel; the whole model is drawn as one part.
package net.minecraft;

public class class_591<T> {
    public final class_630 field_3401 = new class_630("right_arm");
    public final class_630 field_27433 = new class_630("left_arm");
    public final class_630 field_3486 = new class_630("right_sleeve");
    public final class_630 field_3484 = new class_630("left_sleeve");

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        new class_630("model").method_22699(matrices, vertices, light, overlay, color);
    }
}
