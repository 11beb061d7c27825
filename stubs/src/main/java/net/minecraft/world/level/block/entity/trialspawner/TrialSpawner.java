// Stand-in for Minecraft's TrialSpawner, its configs kept as saved data. It spawns no mobs.
package net.minecraft.world.level.block.entity.trialspawner;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public class TrialSpawner {
    /**
     * A fixed cooldown here; the game reads the cooldown length from the spawner config, where
     * 36000 is the default.
     */
    private static final long TARGET_COOLDOWN_LENGTH = 36000;

    private final TrialSpawnerBlockEntity owner;
    private final TrialSpawnerStateData data = new TrialSpawnerStateData();
    private CompoundTag normalConfig = defaultConfig();
    private CompoundTag ominousConfig = defaultConfig();

    public TrialSpawner(TrialSpawnerBlockEntity owner) {
        this.owner = owner;
    }

    public TrialSpawnerStateData getStateData() {
        return data;
    }

    public TrialSpawnerState getState() {
        return owner.getState();
    }

    public void setState(Level level, TrialSpawnerState state) {
        owner.setState(level, state);
    }

    public void markUpdated() {
        owner.markUpdated();
    }

    public boolean isOminous() {
        return owner.getBlockState().getValue(TrialSpawnerBlock.OMINOUS);
    }

    CompoundTag activeConfig() {
        return isOminous() ? ominousConfig : normalConfig;
    }

    public void load(ValueInput input) {
        normalConfig = input.tag().getCompound("normal_config").map(CompoundTag::copy).orElseGet(TrialSpawner::defaultConfig);
        ominousConfig = input.tag().getCompound("ominous_config").map(CompoundTag::copy).orElseGet(TrialSpawner::defaultConfig);
        data.load(input.tag());
    }

    public void save(CompoundTag tag) {
        tag.put("normal_config", normalConfig.copy());
        tag.put("ominous_config", ominousConfig.copy());
        data.save(tag);
    }

    public void tickServer(ServerLevel level, BlockPos pos, boolean ominous) {
        data.getOrCreateNextSpawnData(this, level.getRandom());
        // This stub draws one loot table, ejects it once and goes straight to cooldown; the game
        // ejects a reward for each registered player, spread over several ticks.
        if (getState() == TrialSpawnerState.EJECTING_REWARD) {
            draw(activeConfig().getListOrEmpty("loot_tables_to_eject"), level.getRandom()).ifPresent(table ->
                    ejectReward(level, pos, ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse((String) table))));
            data.cooldownEndsAt = level.getGameTime() + TARGET_COOLDOWN_LENGTH;
            setState(level, TrialSpawnerState.COOLDOWN);
        } else if (getState() == TrialSpawnerState.COOLDOWN && level.getGameTime() >= data.cooldownEndsAt) {
            data.resetStatistics();
            setState(level, TrialSpawnerState.WAITING_FOR_PLAYERS);
        }
    }

    public void tickClient(Level level, BlockPos pos, boolean ominous) {
        data.spin = (data.spin + 10) % 360;
    }

    // As in the game, a new mob resets the spawner's state, statistics and cooldown.
    public void overrideEntityToSpawn(EntityType<?> type, Level level) {
        data.reset();
        CompoundTag entity = new CompoundTag();
        entity.putString("id", EntityType.getKey(type).toString());
        CompoundTag spawnData = new CompoundTag();
        spawnData.put("entity", entity);
        normalConfig.put("spawn_potentials", weighted(spawnData));
        ominousConfig.put("spawn_potentials", weighted(spawnData));
        setState(level, TrialSpawnerState.INACTIVE);
    }

    public void ejectReward(ServerLevel level, BlockPos pos, ResourceKey<LootTable> lootTable) {
        LootParams params = new LootParams.Builder(level).create(LootContextParamSets.EMPTY);
        level.getServer().reloadableRegistries().getLootTable(lootTable).getRandomItems(params)
                .forEach(stack -> Block.popResource(level, pos.above(), stack));
    }

    // Draws the data of one entry, by weight.
    static Optional<Object> draw(ListTag entries, RandomSource random) {
        int total = entries.stream().mapToInt(entry -> ((CompoundTag) entry).getIntOr("weight", 1)).sum();
        int roll = total > 0 ? random.nextInt(total) : 0;
        for (Object entry : entries) {
            roll -= ((CompoundTag) entry).getIntOr("weight", 1);
            if (roll < 0) {
                return Optional.ofNullable(((CompoundTag) entry).get("data"));
            }
        }
        return Optional.empty();
    }

    private static ListTag weighted(Object... data) {
        ListTag entries = new ListTag();
        for (Object value : data) {
            CompoundTag entry = new CompoundTag();
            entry.put("data", value);
            entry.putInt("weight", 1);
            entries.add(entry);
        }
        return entries;
    }

    private static CompoundTag defaultConfig() {
        CompoundTag config = new CompoundTag();
        config.put("loot_tables_to_eject", weighted("minecraft:spawners/trial_chamber/key", "minecraft:spawners/trial_chamber/consumables"));
        return config;
    }
}
