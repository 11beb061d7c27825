// Stand-in for Fabric Loader's launcher, a java agent: has the real Mixin apply the mods' mixin configs, then starts them.
package net.fabricmc.loader.impl;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.charset.*;
import java.security.*;
import java.util.*;

import com.google.gson.*;

import net.fabricmc.api.*;

import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

public final class Launcher implements ClassFileTransformer {
    public static final List<JsonObject> MODS = new ArrayList<>();
    public static final Map<String, List<Object>> ENTRYPOINTS = new HashMap<>();
    private static final List<String> SKIPPED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "net.fabricmc.");

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                MODS.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        // Side is fixed to SERVER in this stub; Fabric Loader sets it from the environment it
        // launches.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        MODS.forEach(mod -> strings(mod, "mixins").forEach(Mixins::addConfiguration));
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new Launcher());

        List<Object> main = ENTRYPOINTS.computeIfAbsent("main", key -> new ArrayList<>());
        for (JsonObject mod : MODS) {
            // Only string entries are read here, for mixins as well; Fabric Loader also accepts
            // object entries, and runs main entry points later rather than at agent start.
            for (String name : strings(mod.getAsJsonObject("entrypoints"), "main")) {
                ModInitializer initializer = (ModInitializer) Class.forName(name).getConstructor().newInstance();
                main.add(initializer);
                initializer.onInitialize();
            }
        }
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        if (object != null && object.has(key)) {
            object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }

    @Override
    public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        String name = internalName == null ? "" : internalName.replace('/', '.');
        if (loader == null || name.isEmpty() || SKIPPED.stream().anyMatch(name::startsWith)) {
            return null;
        }
        try {
            byte[] transformed = MixinService.transformer.transformClassBytes(name, name, bytes);
            return transformed == bytes ? null : transformed;
        } catch (Throwable e) {
            // The JVM would swallow this and load the class unchanged, so a mixin that fails is shown here.
            System.err.println("Failed to transform " + name);
            e.printStackTrace();
            return null;
        }
    }
}
