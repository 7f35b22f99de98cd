// Stand-in for Minecraft's RegistryByteBuf.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_9129 {
    private final ByteBuffer bytes;

    /**
     * Fixed 256-byte capacity when empty, unlike Minecraft's growable Netty-backed buffer.
     */
    public class_9129(byte... data) { bytes = data.length > 0 ? ByteBuffer.wrap(data) : ByteBuffer.allocate(256); }

    public byte[] toByteArray() { return Arrays.copyOf(bytes.array(), bytes.position()); }
    public class_9129 method_53002(int value) { bytes.putInt(value); return this; }
    public class_9129 method_52941(float value) { bytes.putFloat(value); return this; }
    public int readInt() { return bytes.getInt(); }
    public float readFloat() { return bytes.getFloat(); }
}
