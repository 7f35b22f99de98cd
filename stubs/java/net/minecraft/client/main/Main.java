// Stand-in for the game's main: the host's part for the example, run once KnotClassLoader has launched
// the mod. Arguments: [--pack FOLDER] NAME:DIRT:DIRT_TYPE:BLOOD[:SKIN_PNG] ...
package net.minecraft.client.main;

import com.example.weathering.WeatheringDataManager;
import com.example.weathering.network.WeatheringNetworking;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public class Main {
    /**
     * Unlike the game's real main, this opens no window and runs no game loop. It builds players
     * from the arguments, sends their sync packets and loads the resource roots. It then renders
     * each player and prints only the drawn parts whose texture namespace is skin_weathering.
     */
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
            UUID uuid = new UUID(0, i);
            if (field.length > 4) Files.copy(Path.of(field[4]), Files.createDirectories(skins.resolve("assets/skins")).resolve(i + ".png"));
            new class_742(client.field_1687, i, uuid, class_2960.method_60655("skins", i + ".png"));
            WeatheringDataManager.set(uuid, Float.parseFloat(field[1]), Float.parseFloat(field[3]), Integer.parseInt(field[2]), i, i);
            WeatheringNetworking.syncToClients(new class_3222(serverWorld, i, uuid));
        }
        client.loadResources(roots);
        ClientPlayNetworking.handlePackets(((class_3222) serverWorld.entities.get(0)).sent);

        class_1007 renderer = new class_1007(new class_5617.class_5618());
        List<class_4588.Draw> draws = new ArrayList<>();
        class_4597 buffers = layer -> new class_4588(layer.texture(), draws);
        for (class_1297 player : client.field_1687.entities) {
            renderer.method_4054((class_742) player, 0, 0, new class_4587(), buffers, 0xF000F0);
            print(args[player.method_5628()] + ", third person", draws);
        }
        class_742 self = (class_742) client.field_1687.entities.get(0);
        renderer.renderRightArm(new class_4587(), buffers, 0xF000F0, self);
        renderer.renderLeftArm(new class_4587(), buffers, 0xF000F0, self);
        print(args[first] + ", first-person arms", draws);
    }

    private static void print(String what, List<class_4588.Draw> draws) {
        draws.removeIf(draw -> !draw.texture().method_12836().equals("skin_weathering"));
        System.out.println(what + (draws.isEmpty() ? ": no overlay" : ":"));
        draws.forEach(draw -> System.out.printf("  %s on %s, ARGB #%08X%n", draw.texture(), draw.part(), draw.color()));
        draws.clear();
    }
}
