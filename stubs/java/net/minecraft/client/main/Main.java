// Stand-in for the game's main, doing the host's part for the example; KnotClassLoader has launched the
// mod before it runs. Arguments: [--pack FOLDER] NAME:DIRT:DIRT_TYPE:BLOOD[:SKIN_PNG] ...
package net.minecraft.client.main;

import com.example.weathering.WeatheringDataManager;
import com.example.weathering.network.WeatheringNetworking;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public class Main {
    public static void main(String[] args) throws Exception {
        Path skins = Files.createTempDirectory("skins");
        List<Path> roots = new ArrayList<>(List.of(Path.of(Main.class.getResource("/fabric.mod.json").toURI()).getParent(), skins));
        int first = args.length > 1 && args[0].equals("--pack") ? 2 : 0;
        if (first > 0) roots.add(Path.of(args[1]));
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        class_1937 serverWorld = new class_1937(false);
        for (int i = first; i < args.length; i++) {
            String[] field = args[i].split(":");
            if (field.length > 4) Files.copy(Path.of(field[4]), Files.createDirectories(skins.resolve("assets/skins")).resolve(i + ".png"));
            new class_3222(serverWorld, i, new UUID(0, i));
            new class_742(client.field_1687, i, new UUID(0, i), class_2960.method_60655("skins", i + ".png"));
            WeatheringDataManager.set(new UUID(0, i), Float.parseFloat(field[1]), Float.parseFloat(field[3]), Integer.parseInt(field[2]), i, i);
        }
        client.loadResources(roots);
        serverWorld.entities.forEach(player -> WeatheringNetworking.syncToClients((class_3222) player));
        ClientPlayNetworking.handlePackets(((class_3222) serverWorld.entities.get(0)).sent);

        class_1007 renderer = new class_1007(new class_5617.class_5618());
        class_4587 matrices = new class_4587();
        for (class_1297 player : client.field_1687.entities) {
            print(args[player.method_5628()] + ", third person", buffers -> renderer.method_4054((class_742) player, 0, 0, matrices, buffers, 0xF000F0));
        }
        class_742 local = (class_742) client.field_1687.entities.get(0);
        print(args[first] + ", first-person arms", buffers -> {
            renderer.renderRightArm(matrices, buffers, 0xF000F0, local);
            renderer.renderLeftArm(matrices, buffers, 0xF000F0, local);
        });
    }

    private static void print(String what, Consumer<class_4597> render) {
        List<class_4588.Draw> draws = new ArrayList<>();
        render.accept(layer -> new class_4588(layer.texture(), draws));
        draws.removeIf(draw -> !draw.texture().method_12836().equals("skin_weathering"));
        System.out.println(what + (draws.isEmpty() ? ": no overlay" : ":"));
        draws.forEach(draw -> System.out.printf("  %s on %s, ARGB #%08X%n", draw.texture(), draw.part(), draw.color()));
    }
}
