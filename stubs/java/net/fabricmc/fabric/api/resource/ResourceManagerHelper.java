// Stand-in for Fabric API's ResourceManagerHelper.
package net.fabricmc.fabric.api.resource;

import java.util.*;

import net.minecraft.*;

public class ResourceManagerHelper {
    private static final ResourceManagerHelper CLIENT = new ResourceManagerHelper();
    public final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    /**
     * Ignores the type; Fabric has one helper per type.
     */
    public static ResourceManagerHelper get(class_3264 type) { return CLIENT; }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) { listeners.add(listener); }
}
