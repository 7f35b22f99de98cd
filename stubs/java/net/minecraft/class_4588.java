// Stand-in for Minecraft's VertexConsumer: it records the parts drawn into it.
package net.minecraft;

import java.util.List;

public record class_4588(class_2960 texture, List<Draw> draws) {
    public record Draw(class_2960 texture, String part, int color) {
    }
}
