/*
 * Takes over key insertion for ominous vaults on the server and leaves other vaults to the game's
 * own code. The hook runs before the vault's insertion logic and, for an ominous vault, cancels it
 * on every path. All checks, key consumption, reward rolling and unlocking therefore happen here,
 * through the vault's private helpers reached by shadows and accessor interfaces. Rewards come
 * from a fixed ominous loot table rolled with the inserting player's context.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.VaultServerDataAccessor;
import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.VaultSharedDataAccessor;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.block.entity.vault.VaultServerData;
import net.minecraft.world.level.block.entity.vault.VaultSharedData;
import net.minecraft.world.level.block.entity.vault.VaultState;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VaultBlockEntity.Server.class)
public abstract class VaultServerMixin {
    private static final Identifier OMINOUS_REWARD_ID = Objects.requireNonNull(Identifier.tryParse("minecraft:chests/trial_chambers/reward_ominous"));
    private static final ResourceKey<LootTable> OMINOUS_REWARD_TABLE = ResourceKey.create(Registries.LOOT_TABLE, OMINOUS_REWARD_ID);

    /**
     * Mixin binds these stubs to the target class's private methods; the throw only gives each
     * stub a body.
     */
    @Shadow
    private static boolean canEjectReward(VaultConfig config, VaultState vaultState) {
        throw new IllegalStateException("Shadow");
    }

    @Shadow
    private static void playInsertFailSound(ServerLevel level, VaultServerData serverData, BlockPos pos, SoundEvent sound) {
        throw new IllegalStateException("Shadow");
    }

    @Shadow
    private static void unlock(ServerLevel level, BlockState state, BlockPos pos, VaultConfig config, VaultServerData serverData, VaultSharedData sharedData, List<ItemStack> itemsToEject) {
        throw new IllegalStateException("Shadow");
    }

    // Ominous vaults are handled entirely here: they only accept ominous trial keys and roll the ominous reward table
    @Inject(method = "tryInsertKey", at = @At("HEAD"), cancellable = true)
    private static void mineable$handleOminousVaults(ServerLevel level, BlockPos pos, BlockState state, VaultConfig config, VaultServerData serverData, VaultSharedData sharedData, Player player, ItemStack insertedStack, CallbackInfo ci) {
        // A vault without the OMINOUS property, or with it false, returns without cancelling, so
        // normal insertion runs unchanged.
        if (!state.hasProperty(VaultBlock.OMINOUS) || !state.getValue(VaultBlock.OMINOUS)) {
            return;
        }

        // The item must be an ominous trial key whatever item the config names; only the required
        // count comes from the config.
        if (!insertedStack.is(Items.OMINOUS_TRIAL_KEY)) {
            playInsertFailSound(level, serverData, pos, SoundEvents.VAULT_INSERT_ITEM_FAIL);
            ci.cancel();
            return;
        }

        // Example: a configured key count of 0 is raised to 1, while a count of 3 needs a stack of
        // at least 3 keys.
        int requiredKeyCount = Math.max(1, config.keyItem().getCount());
        if (insertedStack.getCount() < requiredKeyCount) {
            playInsertFailSound(level, serverData, pos, SoundEvents.VAULT_INSERT_ITEM_FAIL);
            ci.cancel();
            return;
        }

        VaultState vaultState = state.getValue(VaultBlock.STATE);
        // No sound plays when the vault's state does not allow ejecting; the insertion is just
        // stopped.
        if (!canEjectReward(config, vaultState)) {
            ci.cancel();
            return;
        }

        var accessor = (VaultServerDataAccessor) serverData;
        if (accessor.mineable$hasRewardedPlayer(player)) {
            playInsertFailSound(level, serverData, pos, SoundEvents.VAULT_REJECT_REWARDED_PLAYER);
            ci.cancel();
            return;
        }

        // Loot is rolled before anything is consumed, so an empty roll stops here and leaves the
        // player's keys and the vault unchanged.
        List<ItemStack> ominousLoot = mineable$getOminousReward(level, pos, player, insertedStack);
        if (ominousLoot.isEmpty()) {
            ci.cancel();
            return;
        }

        // The statistic reads the item before consume, since taking the last keys can leave the
        // stack empty.
        player.awardStat(Stats.ITEM_USED.get(insertedStack.getItem()));
        insertedStack.consume(requiredKeyCount, player);
        // Unlock receives the rolled loot. The player is then recorded, so a repeat insertion
        // fails the rewarded-player check above. After that, connected players are refreshed
        // within the config's deactivation range.
        unlock(level, state, pos, config, serverData, sharedData, ominousLoot);
        accessor.mineable$addToRewardedPlayers(player);

        ((VaultSharedDataAccessor) sharedData).mineable$updateConnectedPlayersWithinRange(
                level,
                pos,
                serverData,
                config,
                config.deactivationRange()
        );

        ci.cancel();
    }

    private static List<ItemStack> mineable$getOminousReward(ServerLevel level, BlockPos pos, Player player, ItemStack tool) {
        // Rolls the fixed ominous table from the server's reloadable registries. The block centre
        // is the origin, the player is this entity and the key stack is the tool, with the
        // player's luck, under the vault parameter set.
        LootTable lootTable = level.getServer().reloadableRegistries().getLootTable(OMINOUS_REWARD_TABLE);
        LootParams lootParams = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withParameter(LootContextParams.TOOL, tool)
                .withLuck(player.getLuck())
                .create(LootContextParamSets.VAULT);
        return lootTable.getRandomItems(lootParams);
    }
}
