// Stand-in for Fabric Loader's Knot: applies the mod's mixins and calls its entrypoints before its first class.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;

import java.io.*;
import java.util.*;

import net.fabricmc.api.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClassLoader extends ClassLoader {
    static IMixinTransformer transformer;
    private static boolean launched;

    private record Mod(List<String> mixins, Map<String, List<String>> entrypoints) {
    }

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(net\\.minecraft|net\\.fabricmc\\.fabric|com\\.example)\\..*")) return super.loadClass(name, resolve);
        // Entrypoints run here, on the first class load in these packages; Fabric calls them from
        // the game's own startup.
        launch();
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static synchronized void launch() {
        if (launched) return;
        launched = true;
        try (InputStream in = getSystemResourceAsStream("fabric.mod.json")) {
            Mod mod = new Gson().fromJson(new InputStreamReader(in), Mod.class);
            MixinBootstrap.init();
            mod.mixins().forEach(Mixins::addConfiguration);
            // The side is fixed to client; Fabric takes it from the launch environment.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            for (String entrypoint : mod.entrypoints().get("main")) ((ModInitializer) create(entrypoint)).onInitialize();
            for (String entrypoint : mod.entrypoints().get("client")) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("The mod could not be launched", e);
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className, true, getSystemClassLoader()).getConstructor().newInstance();
    }
}
