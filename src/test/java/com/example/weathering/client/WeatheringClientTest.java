package com.example.weathering.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.example.weathering.WeatheringConfig;
import com.example.weathering.WeatheringDataManager;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.*;

/** The skin's opaque pixels average to 0.6/0.7/0.9: adaptive sand is 0.68/0.66/0.645, dust 0.475/0.525/0.625. */
class WeatheringClientTest {
    static final String DIRT = "skin_weathering:textures/entity/textures_dirt/";
    final class_1007 renderer = new class_1007(new class_5617.class_5618());
    final class_742 player = new class_742(new class_638(), 1, UUID.randomUUID(), id("test:skin.png"));
    final UUID uuid = player.method_5667();
    final WeatheringConfig config = WeatheringConfig.get();

    WeatheringClientTest(@TempDir Path pack) throws Exception {
        for (String file : List.of(DIRT + "a.png", DIRT + "b.png", DIRT + "notes.txt", "other:textures/entity/textures_dirt/c.png")) {
            Path path = pack.resolve("assets/" + file.replace(':', '/'));
            Files.write(Files.createDirectories(path.getParent()).resolve(path.getFileName()), new byte[0]);
        }
        BufferedImage skin = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        skin.setRGB(0, 0, 0xFFFFFFFF);
        skin.setRGB(1, 0, 0xFF3366CC);
        skin.setRGB(0, 1, 0x80000000);
        ImageIO.write(skin, "png", Files.createDirectories(pack.resolve("assets/test")).resolve("skin.png").toFile());
        class_310.method_1551().loadResources(List.of(pack));
        config.showDirt = config.showBlood = config.useAdaptiveDirt = config.useAdaptiveBlood = true;
        config.customBloodColor = 0xFA6541;
    }

    static class_2960 id(String id) {
        return class_2960.method_60655(id.split(":")[0], id.split(":")[1]);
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
    void reloadFindsTheDirtMasksAndFallsBackForBlood() {
        assertEquals(List.of(id(DIRT + "a.png"), id(DIRT + "b.png")), WeatheringFeatureRenderer.DIRT_MASKS);
        assertEquals(List.of(id("skin_weathering:textures/entity/textures_blood/blood_mask.png")), WeatheringFeatureRenderer.BLOOD_MASKS);
    }

    @Test
    void skinColoursBlendTheSkinToneOrFallBackToTheFixedOnes() {
        SkinColorCache.ColorData skin = SkinColorCache.getColors(id("test:skin.png"));
        SkinColorCache.ColorData missing = SkinColorCache.getColors(id("test:missing.png"));
        assertArrayEquals(new float[] {0.68f, 0.66f, 0.645f, 0.475f, 0.525f, 0.625f, 0.415f, 0.425f, 0.49f, 0.6f, 0.7f, 0.9f,
                0.76f, 0.62f, 0.39f, 0.35f, 0.35f, 0.35f, 0.23f, 0.15f, 0.08f, 2 / 3f, 2 / 3f, 2 / 3f}, new float[] {
                skin.sandR, skin.sandG, skin.sandB, skin.dustR, skin.dustG, skin.dustB, skin.dirtR, skin.dirtG, skin.dirtB, skin.bloodR, skin.bloodG, skin.bloodB,
                missing.sandR, missing.sandG, missing.sandB, missing.dustR, missing.dustG, missing.dustB, missing.dirtR, missing.dirtG, missing.dirtB,
                missing.bloodR, missing.bloodG, missing.bloodB}, 1e-5f);
    }

    @Test
    void thirdPersonDrawsTheSeededMasksInTheConfiguredColours() {
        WeatheringDataManager.set(uuid, 0.5f, 1f, 1, 3, 0);
        assertEquals(List.of("model b.png 7fada8a4", "model blood_mask.png ffff6843"), thirdPerson());
        WeatheringDataManager.set(uuid, 0.5f, 1f, 2, 3, 0);
        assertEquals(List.of("model b.png 7faaa6a4", "model blood_mask.png ffff6843"), thirdPerson());

        config.useAdaptiveDirt = config.useAdaptiveBlood = false;
        WeatheringDataManager.set(uuid, 0.5f, 1f, 0, 4, 0);
        for (int frame = 0; frame < 400; frame++) {
            thirdPerson();
        }
        assertEquals(List.of("model a.png 7f3a2614", "model blood_mask.png fffa6541"), thirdPerson());

        WeatheringDataManager.set(uuid, 0.01f, 0, 0, 4, 0);
        assertEquals(List.of(), thirdPerson());
        assertFalse(WeatheringFeatureRenderer.TRANSITIONS.containsKey(uuid));
    }

    @Test
    void firstPersonArmsTakeTheBodysFadedColourOrElseTheTarget() {
        config.useAdaptiveDirt = false;
        WeatheringDataManager.set(uuid, 0.5f, 1f, 2, 0, 0);
        assertEquals(List.of("right_arm skin.png ffffffff", "right_sleeve skin.png ffffffff", "right_arm a.png 7f595959",
                "right_sleeve a.png 7f595959", "right_arm blood_mask.png ffff6843", "right_sleeve blood_mask.png ffff6843"),
                render(buffers -> renderer.renderRightArm(new class_4587(), buffers, 0, player)));

        config.useAdaptiveDirt = true;
        WeatheringDataManager.set(uuid, 0.5f, 0, 1, 0, 0);
        thirdPerson();
        WeatheringDataManager.set(uuid, 0.5f, 0, 2, 0, 0);
        assertEquals(List.of("left_arm skin.png ffffffff", "left_sleeve skin.png ffffffff", "left_arm a.png 7fada8a4", "left_sleeve a.png 7fada8a4"),
                render(buffers -> renderer.renderLeftArm(new class_4587(), buffers, 0, player)));
    }
}
