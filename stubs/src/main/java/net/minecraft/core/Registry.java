// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(String path, V value) {
        // Duplicates replace silently here; Minecraft's registries throw on a duplicate key.
        entries.put(Identifier.withDefaultNamespace(path), value);
        return value;
    }

    public Optional<Holder<T>> get(Identifier id) {
        return Optional.ofNullable(entries.get(id)).map(Holder::new);
    }

    public Optional<Holder<T>> get(ResourceKey<T> key) {
        return get(key.identifier());
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow();
    }

    public Identifier getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
