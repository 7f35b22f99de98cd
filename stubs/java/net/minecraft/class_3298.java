// Stand-in for Minecraft's Resource.
package net.minecraft;

import java.io.*;
import java.nio.file.*;

public record class_3298(Path file) {
    public InputStream method_14482() throws IOException { return Files.newInputStream(file); }
}
