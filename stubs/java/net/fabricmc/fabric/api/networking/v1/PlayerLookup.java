// Stand-in for Fabric API's PlayerLookup: the other server players in the entity's world.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.*;

public class PlayerLookup {
    public static Collection<class_3222> tracking(class_1297 entity) {
        // Ignores Fabric's tracking range.
        return entity.method_37908().entities.stream()
                .filter(e -> e != entity && e instanceof class_3222).map(e -> (class_3222) e).toList();
    }
}
