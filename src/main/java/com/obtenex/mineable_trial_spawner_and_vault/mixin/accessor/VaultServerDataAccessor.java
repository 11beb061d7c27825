/*
 * Mixin applies this interface to VaultServerData, so casting an instance to it lets callers check
 * and record which players that vault data has rewarded.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.vault.VaultServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(VaultServerData.class)
public interface VaultServerDataAccessor {

    @Invoker("hasRewardedPlayer")
    boolean mineable$hasRewardedPlayer(Player player);

    /**
     * Records the player through the target's own method.
     */
    @Invoker("addToRewardedPlayers")
    void mineable$addToRewardedPlayers(Player player);
}
