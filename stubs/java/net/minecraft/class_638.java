// Stand-in for Minecraft's ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() { super(true); }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
    }
}
