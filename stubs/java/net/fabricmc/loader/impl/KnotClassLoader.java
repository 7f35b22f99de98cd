// Stand-in for Fabric Loader's Knot, the system class loader. Before it defines the first game, Fabric API
// or mod class, it applies the mixin configs that fabric.mod.json lists with the real Mixin and calls the
// main, then the client entrypoints; each class it defines goes through the Mixin transformer.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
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
        launch();
        synchronized (getClassLoadingLock(name)) {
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
    }

    private static synchronized void launch() {
        if (launched) return;
        launched = true;
        try (InputStream in = getSystemResourceAsStream("fabric.mod.json")) {
            Mod mod = new Gson().fromJson(new InputStreamReader(in), Mod.class);
            MixinBootstrap.init();
            mod.mixins().forEach(Mixins::addConfiguration);
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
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
