// Stand-in for Minecraft's VaultBlockEntity. Server.tryInsertKey is the game's own handling of a key.
package net.minecraft.world.level.block.entity.vault;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.stats.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public class VaultBlockEntity extends BlockEntity {
    private final VaultConfig config = VaultConfig.DEFAULT;
    private final VaultServerData serverData = new VaultServerData();
    private final VaultSharedData sharedData = new VaultSharedData();

    public VaultBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.VAULT, pos, state);
    }

    public VaultConfig getConfig() {
        return config;
    }

    public VaultServerData getServerData() {
        return serverData;
    }

    public VaultSharedData getSharedData() {
        return sharedData;
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        // Only the config is written and nothing is loaded back, so the config stays DEFAULT; the
        // game also saves server and shared data.
        CompoundTag configTag = new CompoundTag();
        configTag.putString("loot_table", config.lootTable().identifier().toString());
        configTag.putString("key_item", config.keyItem().getItem().toString());
        tag.put("config", configTag);
    }

    public static final class Server {
        public static void tryInsertKey(ServerLevel level, BlockPos pos, BlockState state, VaultConfig config, VaultServerData serverData,
                VaultSharedData sharedData, Player player, ItemStack stack) {
            if (!canEjectReward(config, state.getValue(VaultBlock.STATE))) {
                return;
            }
            if (!stack.is(config.keyItem().getItem()) || stack.getCount() < config.keyItem().getCount()) {
                playInsertFailSound(level, serverData, pos, SoundEvents.VAULT_INSERT_ITEM_FAIL);
                return;
            }
            if (serverData.hasRewardedPlayer(player)) {
                playInsertFailSound(level, serverData, pos, SoundEvents.VAULT_REJECT_REWARDED_PLAYER);
                return;
            }
            List<ItemStack> items = level.getServer().reloadableRegistries().getLootTable(config.lootTable())
                    .getRandomItems(new LootParams.Builder(level).create(LootContextParamSets.VAULT));
            if (!items.isEmpty()) {
                player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
                stack.consume(config.keyItem().getCount(), player);
                unlock(level, state, pos, config, serverData, sharedData, items);
                serverData.addToRewardedPlayers(player);
                sharedData.updateConnectedPlayersWithinRange(level, pos, serverData, config, config.deactivationRange());
            }
        }

        private static boolean canEjectReward(VaultConfig config, VaultState state) {
            // Checks only the state; the game also refuses when the loot table or the key item is
            // empty.
            return state != VaultState.INACTIVE;
        }

        private static void playInsertFailSound(ServerLevel level, VaultServerData serverData, BlockPos pos, SoundEvent sound) {
            // Records every failure; the game plays the sound at the vault and skips repeats
            // within a short cooldown.
            level.playedSounds.add(sound);
        }

        // The vault unlocks and ejects the items into the level at once.
        private static void unlock(ServerLevel level, BlockState state, BlockPos pos, VaultConfig config, VaultServerData serverData,
                VaultSharedData sharedData, List<ItemStack> itemsToEject) {
            level.setBlock(pos, state.setValue(VaultBlock.STATE, VaultState.UNLOCKING));
            itemsToEject.forEach(stack -> Block.popResource(level, pos, stack));
        }
    }
}
