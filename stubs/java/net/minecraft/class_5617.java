// Stand-in for Minecraft's EntityRendererFactory and its Context.
package net.minecraft;

public interface class_5617 {
    class class_5618 {
    }
}
