// Stand-in for Minecraft's EntityRendererFactory.
package net.minecraft;

public interface class_5617 {
    class class_5618 {
    }
}
