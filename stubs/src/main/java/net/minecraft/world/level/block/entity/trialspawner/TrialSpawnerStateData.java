// Stand-in for Minecraft's TrialSpawnerStateData.
package net.minecraft.world.level.block.entity.trialspawner;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;

public class TrialSpawnerStateData {
    private final Set<Object> registeredPlayers = new LinkedHashSet<>();
    private int totalMobsSpawned;
    long cooldownEndsAt;
    private SpawnData nextSpawnData;
    double spin;

    public void resetStatistics() {
        registeredPlayers.clear();
        totalMobsSpawned = 0;
    }

    void reset() {
        resetStatistics();
        nextSpawnData = null;
        cooldownEndsAt = 0;
    }

    SpawnData getOrCreateNextSpawnData(TrialSpawner spawner, RandomSource random) {
        if (nextSpawnData == null) {
            nextSpawnData = new SpawnData(TrialSpawner.draw(spawner.activeConfig().getListOrEmpty("spawn_potentials"), random)
                    .flatMap(data -> ((CompoundTag) data).getCompound("entity")).orElseGet(CompoundTag::new));
        }
        return nextSpawnData;
    }

    public double getSpin() {
        return spin;
    }

    void load(CompoundTag tag) {
        registeredPlayers.clear();
        registeredPlayers.addAll(tag.getListOrEmpty("registered_players"));
        totalMobsSpawned = tag.getIntOr("total_mobs_spawned", 0);
        cooldownEndsAt = tag.getLongOr("cooldown_ends_at", 0);
        nextSpawnData = tag.getCompound("spawn_data").flatMap(data -> data.getCompound("entity")).map(SpawnData::new).orElse(null);
    }

    /**
     * Only these four keys are saved; the game also saves the current mobs, the next spawn time
     * and the ejecting loot table.
     */
    void save(CompoundTag tag) {
        ListTag players = new ListTag();
        players.addAll(registeredPlayers);
        tag.put("registered_players", players);
        tag.putInt("total_mobs_spawned", totalMobsSpawned);
        tag.putLong("cooldown_ends_at", cooldownEndsAt);
        if (nextSpawnData != null) {
            CompoundTag spawnData = new CompoundTag();
            spawnData.put("entity", nextSpawnData.getEntityToSpawn().copy());
            tag.put("spawn_data", spawnData);
        }
    }
}
