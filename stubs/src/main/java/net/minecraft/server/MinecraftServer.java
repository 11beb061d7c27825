// Stand-in for Minecraft's MinecraftServer, with the loot tables that the mod and the stand-ins name.
package net.minecraft.server;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;

public class MinecraftServer {
    /**
     * Only these seven tables exist here, so getLootTable gives LootTable.EMPTY for every other
     * key.
     */
    private static final Map<ResourceKey<LootTable>, LootTable> LOOT_TABLES = Map.of(
            key("spawners/trial_chamber/key"), new LootTable(Items.TRIAL_KEY),
            key("spawners/trial_chamber/consumables"), new LootTable(Items.BREAD),
            key("spawners/ominous/trial_chamber/key"), new LootTable(Items.OMINOUS_TRIAL_KEY),
            key("spawners/ominous/trial_chamber/consumables"), new LootTable(Items.GOLDEN_CARROT),
            key("spawners/trial_chamber/items_to_drop_when_ominous"), new LootTable(Items.ARROW),
            key("chests/trial_chambers/reward"), new LootTable(Items.EMERALD),
            key("chests/trial_chambers/reward_ominous"), new LootTable(Items.DIAMOND));

    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
    }

    public MinecraftServer reloadableRegistries() {
        return this;
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return LOOT_TABLES.getOrDefault(key, LootTable.EMPTY);
    }
}
