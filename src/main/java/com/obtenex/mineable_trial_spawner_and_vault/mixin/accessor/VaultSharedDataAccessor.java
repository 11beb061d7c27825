/*
 * Mixin applies this interface to VaultSharedData, so casting an instance to it lets callers run
 * its updateConnectedPlayersWithinRange method directly.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.block.entity.vault.VaultServerData;
import net.minecraft.world.level.block.entity.vault.VaultSharedData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(VaultSharedData.class)
public interface VaultSharedDataAccessor {

    /**
     * Arguments pass through unchanged and in order, so the level, position, server data, config
     * and distance must be what the target method expects.
     */
    @Invoker("updateConnectedPlayersWithinRange")
    void mineable$updateConnectedPlayersWithinRange(ServerLevel level, BlockPos pos, VaultServerData serverData, VaultConfig config, double distance);
}
