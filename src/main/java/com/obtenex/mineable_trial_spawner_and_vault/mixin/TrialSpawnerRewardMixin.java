/*
 * Adds two behaviours to the trial spawner. First, the absolute cooldown end tick is saved before
 * an entity override and written back after it. Second, ominous spawners get their key and
 * consumable reward tables swapped for the ominous ones when ejecting rewards. The cooldown hooks
 * check no side, so they run on client and server alike.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.TrialSpawnerStateDataAccessor;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerState;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerStateData;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TrialSpawner.class)
public abstract class TrialSpawnerRewardMixin {
    @Shadow @Final
    private TrialSpawnerStateData data;
    @Shadow public abstract boolean isOminous();
    @Shadow public abstract void setState(Level level, TrialSpawnerState state);

    /**
     * Holds the absolute end tick only between the start and end of one override call.
     */
    private long mineable$savedCooldown = 0;

    @Inject(method = "overrideEntityToSpawn", at = @At("HEAD"))
    private void mineable$saveCooldown(EntityType<?> entityType, Level level, CallbackInfo ci) {
        final var accessor = (TrialSpawnerStateDataAccessor) this.data;
        this.mineable$savedCooldown = accessor.getCooldownEndsAt();
    }
    @Inject(method = "overrideEntityToSpawn", at = @At("TAIL"))
    private void mineable$restoreCooldown(EntityType<?> entityType, Level level, CallbackInfo ci) {
        final var accessor = (TrialSpawnerStateDataAccessor) this.data;
        accessor.setCooldownEndsAt(this.mineable$savedCooldown);
        // COOLDOWN is set again only when the restored end tick lies in the future; an
        // already-expired end tick is restored without changing state.
        if (this.mineable$savedCooldown > level.getGameTime()) {
            this.setState(level, TrialSpawnerState.COOLDOWN);
        }
    }

    // Ominous spawners hand out the ominous variants of the key and consumable loot tables
    @ModifyVariable(method = "ejectReward", at = @At("HEAD"), argsOnly = true)
    private ResourceKey<LootTable> mineable$rewardLootTable(ResourceKey<LootTable> originalKey) {
        if (this.isOminous()) {
            // Only the path is compared, so the namespace of the incoming key is ignored. Example:
            // an ominous spawner ejecting spawners/trial_chamber/key gets
            // minecraft:spawners/ominous/trial_chamber/key. Any other table, or any non-ominous
            // spawner, keeps the original key.
            String path = originalKey.identifier().getPath();
            if (path.equals("spawners/trial_chamber/key")) {
                return ResourceKey.create(Registries.LOOT_TABLE,
                        Identifier.parse("minecraft:spawners/ominous/trial_chamber/key"));
            } else if (path.equals("spawners/trial_chamber/consumables")) {
                return ResourceKey.create(Registries.LOOT_TABLE,
                        Identifier.parse("minecraft:spawners/ominous/trial_chamber/consumables"));
            }
        }
        return originalKey;
    }
}
