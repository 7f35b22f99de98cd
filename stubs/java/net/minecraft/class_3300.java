// Stand-in for Minecraft's ResourceManager over folders of assets/NAMESPACE/PATH, later ones overriding.
package net.minecraft;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

public record class_3300(List<Path> roots) {
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new LinkedHashMap<>();
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(Files::isRegularFile).sorted().forEach(file -> {
                    String[] name = root.relativize(file).toString().split("/", 3);
                    class_2960 id = name.length == 3 && name[0].equals("assets") ? class_2960.method_60655(name[1], name[2]) : null;
                    if (id != null && name[2].startsWith(startingPath + "/") && allowedPathPredicate.test(id)) found.put(id, new class_3298(file));
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    public Optional<class_3298> method_14486(class_2960 id) {
        return roots.stream().map(root -> root.resolve("assets/" + id.method_12836() + "/" + id.method_12832()))
                .filter(Files::isRegularFile).reduce((earlier, later) -> later).map(class_3298::new);
    }
}
