// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    private class_3300 resourceManager;

    public static class_310 method_1551() { return INSTANCE; }

    public class_3300 method_1478() { return resourceManager; }

    public void loadResources(List<Path> roots) {
        resourceManager = new class_3300(roots);
        ResourceManagerHelper.get(class_3264.field_14188).listeners.forEach(listener -> listener.method_14491(resourceManager));
    }
}
