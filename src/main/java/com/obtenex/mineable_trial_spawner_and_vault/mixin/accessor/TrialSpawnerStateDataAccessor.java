/*
 * Mixin applies this interface to TrialSpawnerStateData, so casting an instance to it gives
 * callers read and write access to its cooldownEndsAt field and a direct call into its
 * getOrCreateNextSpawnData method.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerStateData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(TrialSpawnerStateData.class)
public interface TrialSpawnerStateDataAccessor {

    @Accessor("cooldownEndsAt")
    long getCooldownEndsAt();

    /**
     * Paired with the getter on the same field, so a caller can read, adjust and write back the
     * cooldown end.
     */
    @Accessor("cooldownEndsAt")
    void setCooldownEndsAt(long cooldownEndsAt);

    /**
     * Forwards the spawner and random source unchanged and returns the target method's SpawnData
     * as is.
     */
    @Invoker("getOrCreateNextSpawnData")
    SpawnData invokeGetOrCreateNextSpawnData(TrialSpawner spawner, RandomSource random);
}
