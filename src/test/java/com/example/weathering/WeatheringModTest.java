/*
 * Each test instance writes a temporary resource pack with two dirt masks, a text file, a mask
 * under another namespace and a 2x2 skin, loads it so the reload listener fills the mask lists,
 * and resets the shared config. Tests then set a player's state and check the recorded draws, the
 * config file round trip, the cached skin colours and the payload's path to the client. The static
 * config, states and caches carry over between tests.
 */
package com.example.weathering;

import static com.example.weathering.WeatheringDataManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.weathering.client.*;
import com.example.weathering.network.WeatheringNetworking;

import java.awt.image.BufferedImage;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

// The skin's opaque pixels average 0.6/0.7/0.9: adaptive sand is 0.68/0.66/0.645, dust 0.475/0.525/0.625.
class WeatheringModTest {
    final class_1007 renderer = new class_1007(new class_5617.class_5618());
    final class_742 player = new class_742(new class_638(), 1, UUID.randomUUID(), class_2960.method_60655("test", "skin.png"));
    final UUID uuid = player.method_5667();
    final WeatheringConfig config = WeatheringConfig.get();

    WeatheringModTest(@TempDir Path pack) throws Exception {
        for (String file : List.of("skin_weathering/a.png", "skin_weathering/b.png", "skin_weathering/notes.txt", "other/c.png")) {
            // Each name has one slash, which becomes the texture folder: skin_weathering/a.png
            // lands at assets/skin_weathering/textures/entity/textures_dirt/a.png, and the files
            // stay empty.
            Path path = pack.resolve("assets/" + file.replace("/", "/textures/entity/textures_dirt/"));
            Files.createDirectories(path.getParent());
            Files.createFile(path);
        }
        BufferedImage skin = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        // Only the white and 0x3366CC pixels are opaque.
        skin.setRGB(0, 0, 2, 2, new int[] {0xFFFFFFFF, 0xFF3366CC, 0x80000000, 0}, 0, 2);
        ImageIO.write(skin, "png", Files.createDirectories(pack.resolve("assets/test")).resolve("skin.png").toFile());
        class_310.method_1551().loadResources(List.of(pack));
        // 0xFA6541 differs from the file default 0x8B0000, so the draws show which colour is used.
        config.showDirt = config.showBlood = config.useAdaptiveDirt = config.useAdaptiveBlood = true;
        config.customBloodColor = 0xFA6541;
    }

    static List<String> render(Consumer<class_4597> draw) {
        List<class_4588.Draw> draws = new ArrayList<>();
        draw.accept(layer -> new class_4588(layer.texture(), draws));
        return draws.stream().map(d -> d.part() + " " + d.texture().method_12832().replaceAll(".*/", "") + " " + Integer.toHexString(d.color())).toList();
    }

    List<String> thirdPerson() {
        return render(buffers -> renderer.method_4054(player, 0, 0, new class_4587(), buffers, 0));
    }

    @Test
    void configFileIsWrittenWhenMissingReadBackAndIgnoredWhenBroken() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("skin_weathering.json");
        Files.deleteIfExists(file);
        WeatheringConfig.load();
        Files.writeString(file, Files.readString(file).replace("\"showBlood\": true", "\"showBlood\": false"));
        WeatheringConfig.load();
        assertFalse(WeatheringConfig.get().showBlood);
        assertEquals(0x8B0000, WeatheringConfig.get().customBloodColor);
        Files.writeString(file, "{ \"showBlood\": false, oops");
        WeatheringConfig.load();
        assertTrue(WeatheringConfig.get().showBlood);
    }

    @Test
    void skinColoursBlendTheSkinToneOrFallBackToTheFixedOnes() {
        SkinColorCache.ColorData skin = SkinColorCache.getColors(class_2960.method_60655("test", "skin.png"));
        SkinColorCache.ColorData missing = SkinColorCache.getColors(class_2960.method_60655("test", "missing.png"));
        // Skin dirt green is 0.15+(0.7-0.15)*0.5 = 0.425 and blue 0.08+(0.9-0.08)*0.5 = 0.49;
        // missing.png has no resource, so it gets the fixed tones and the 2/3 grey blood.
        assertArrayEquals(new float[] {0.68f, 0.66f, 0.645f, 0.475f, 0.425f, 0.49f, 0.6f, 0.7f, 0.9f, 0.76f, 0.35f, 0.08f, 2 / 3f},
                new float[] {skin.sandR, skin.sandG, skin.sandB, skin.dustR, skin.dirtG, skin.dirtB, skin.bloodR, skin.bloodG, skin.bloodB,
                        missing.sandR, missing.dustG, missing.dirtB, missing.bloodG}, 1e-5f);
    }

    @Test
    void thirdPersonDrawsTheSeededMasksInTheConfiguredColours() {
        // notes.txt and other/c.png stay out of the dirt masks.
        assertEquals("[skin_weathering:textures/entity/textures_dirt/a.png, skin_weathering:textures/entity/textures_dirt/b.png]"
                + "[skin_weathering:textures/entity/textures_blood/blood_mask.png]", "" + WeatheringFeatureRenderer.DIRT_MASKS + WeatheringFeatureRenderer.BLOOD_MASKS);
        set(uuid, 0.5f, 1f, 1, 3, 0);
        // Dirt type 1 draws the adaptive sand tone, where 0.68/0.66/0.645 times 255 gives
        // ad/a8/a4, under alpha 7f for dirt 0.5.
        assertEquals(List.of("model b.png 7fada8a4", "model blood_mask.png ffff6843"), thirdPerson());
        set(uuid, 0.5f, 1f, 2, 3, 0);
        assertEquals(List.of("model b.png 7faaa6a4", "model blood_mask.png ffff6843"), thirdPerson());

        config.useAdaptiveDirt = config.useAdaptiveBlood = false;
        set(uuid, 0.5f, 1f, 0, 4, 0);
        // The 400 renders come before the check, which expects the fixed dirt tone 0.23/0.15/0.08
        // as 3a/26/14 and the configured blood fa6541.
        for (int frame = 0; frame < 400; frame++) {
            thirdPerson();
        }
        assertEquals(List.of("model a.png 7f3a2614", "model blood_mask.png fffa6541"), thirdPerson());

        set(uuid, 0.01f, 0, 0, 4, 0);
        // Dirt 0.01 with no blood draws nothing, and that render leaves no TRANSITIONS entry for
        // the player.
        assertEquals(List.of(), thirdPerson());
        assertFalse(WeatheringFeatureRenderer.TRANSITIONS.containsKey(uuid));
    }

    @Test
    void firstPersonArmsTakeTheBodysFadedColourOrElseTheTarget() {
        config.useAdaptiveDirt = false;
        set(uuid, 0.5f, 1f, 2, 0, 0);
        // The arm takes the fixed dust tone, where 0.35 times 255 gives 59 hex.
        assertEquals(List.of("right_arm skin.png ffffffff", "right_sleeve skin.png ffffffff", "right_arm a.png 7f595959",
                "right_sleeve a.png 7f595959", "right_arm blood_mask.png ffff6843", "right_sleeve blood_mask.png ffff6843"),
                render(buffers -> renderer.renderRightArm(new class_4587(), buffers, 0, player)));

        config.useAdaptiveDirt = true;
        set(uuid, 0.5f, 0, 1, 0, 0);
        // Because the body is rendered at type 1 before the switch, the arm gets aaa6a4 and not
        // the adaptive dust target 0.475/0.525/0.625.
        thirdPerson();
        set(uuid, 0.5f, 0, 2, 0, 0);
        assertEquals(List.of("left_arm skin.png ffffffff", "left_sleeve skin.png ffffffff", "left_arm a.png 7faaa6a4", "left_sleeve a.png 7faaa6a4"),
                render(buffers -> renderer.renderLeftArm(new class_4587(), buffers, 0, player)));
    }

    @Test
    void levelsReachTheOtherPlayersAndItselfThroughTheCodecAndTheReceiver() {
        class_1937 serverWorld = new class_1937(false);
        class_310.method_1551().field_1687 = new class_638();
        class_3222 sender = new class_3222(serverWorld, 7, uuid);
        class_3222 watcher = new class_3222(serverWorld, 8, UUID.randomUUID());
        // Entity 7 in the client world, carrying the sender's UUID, lets the receiver's id lookup
        // find it.
        new class_742(class_310.method_1551().field_1687, 7, uuid, null);

        set(uuid, 0.25f, 0.75f, 3, 11, -4);
        WeatheringNetworking.syncToClients(sender);
        assertEquals(1, sender.sent.size());
        set(uuid, 0, 0, 0, 0, 0);
        ClientPlayNetworking.handlePackets(watcher.sent);
        assertEquals(List.of(0.25f, 0.75f, 3, 11, -4),
                List.of(getDirt(uuid), getBlood(uuid), getDirtType(uuid), getDirtMaskIndex(uuid), getBloodMaskIndex(uuid)));

        class_3222 onClient = new class_3222(new class_638(), 9, uuid);
        WeatheringNetworking.syncToClients(onClient);
        assertTrue(onClient.sent.isEmpty());
    }
}
