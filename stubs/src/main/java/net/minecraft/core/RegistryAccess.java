// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.*;

public class RegistryAccess {
    private static final Registry<Enchantment> ENCHANTMENTS = new Registry<>();
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = Map.of(
            Registries.ENCHANTMENT, ENCHANTMENTS, Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE);

    static {
        ENCHANTMENTS.register(Enchantments.SILK_TOUCH.identifier().getPath(), new Enchantment());
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        // An unknown key throws NullPointerException here; Minecraft throws IllegalStateException.
        return (Registry<T>) Objects.requireNonNull(REGISTRIES.get(key));
    }
}
