// Stand-in for Minecraft's ModelPart: drawing records the part, texture and colour.
package net.minecraft;

public record class_630(String name) {
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        vertices.draws().add(new class_4588.Draw(vertices.texture(), name, color));
    }
}
