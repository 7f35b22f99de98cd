// Stand-in for Fabric API's ResourceManagerHelper: the client's reload listeners, run on each reload.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class ResourceManagerHelper {
    private static final ResourceManagerHelper CLIENT = new ResourceManagerHelper();
    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelper get(class_3264 type) {
        return CLIENT;
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        listeners.add(listener);
    }

    public void reload(class_3300 manager) {
        listeners.forEach(listener -> listener.method_14491(manager));
    }
}
