// Stand-in for Fabric Loader's FabricLoader: answers from the fabric.mod.json files the launcher read.
package net.fabricmc.loader.api;

import java.util.*;

import net.fabricmc.loader.impl.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Built-in ids like minecraft give false here, unlike in Fabric Loader.
     */
    public boolean isModLoaded(String id) {
        return Launcher.MODS.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return Launcher.ENTRYPOINTS.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }
}
