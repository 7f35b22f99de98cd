// Stand-in for Minecraft's PacketCodec.
package net.minecraft;

import java.util.function.*;

public record class_9139<B, V>(BiConsumer<V, B> encoder, Function<B, V> decoder) {
}
