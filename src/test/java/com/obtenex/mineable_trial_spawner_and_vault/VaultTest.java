/*
 * Exercises the mod's vault changes in a server level. Silk Touch mining drops vault items that
 * keep their state and config, and an ominous one is named. An ominous trial key opens an ominous
 * vault and records its player, refusals play the game's sounds, and plain vaults act as in the
 * game. vault() replaces whatever block sits at POS.
 */
package com.obtenex.mineable_trial_spawner_and_vault;

import static com.obtenex.mineable_trial_spawner_and_vault.Game.POS;
import static org.junit.jupiter.api.Assertions.*;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.*;

import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.stats.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.vault.*;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.*;

class VaultTest {

    /**
     * Sets both properties on the block and returns the block entity made for it at POS.
     */
    private static VaultBlockEntity vault(ServerLevel level, boolean ominous, VaultState state) {
        level.setBlock(POS, Blocks.VAULT.defaultBlockState().setValue(VaultBlock.OMINOUS, ominous).setValue(VaultBlock.STATE, state));
        return (VaultBlockEntity) level.getBlockEntity(POS);
    }

    @Test
    void silkTouchMinesVaultsAndNamesAnOminousOne() {
        var level = new ServerLevel();
        Player player = Game.player(level, Game.silkTouch(level, Items.DIAMOND_PICKAXE));
        vault(level, true, VaultState.ACTIVE);
        player.destroyBlock(POS);
        vault(level, false, VaultState.ACTIVE);
        player.destroyBlock(POS);
        level.setBlock(POS, Blocks.STONE.defaultBlockState());
        player.destroyBlock(POS);

        // Two drops from three breaks: the stone adds nothing to the list.
        assertEquals(2, level.droppedItems.size());
        ItemStack ominous = level.droppedItems.get(0);
        assertEquals("Ominous Vault", ominous.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(Map.of("vault_state", "active", "ominous", "true"), ominous.get(DataComponents.BLOCK_STATE).properties());
        // The ominous item's block entity data keeps the vault's config.
        assertTrue(ominous.get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe().contains("config"));
        assertNull(level.droppedItems.get(1).get(DataComponents.CUSTOM_NAME));
    }

    @Test
    void anOminousTrialKeyOpensAnOminousVaultWithTheOminousReward() {
        var level = new ServerLevel();
        VaultBlockEntity vault = vault(level, true, VaultState.ACTIVE);
        var keys = new ItemStack(Items.OMINOUS_TRIAL_KEY, 3);
        Player player = Game.player(level, keys);
        // Of these two players, 3 and 30 blocks away, only the near one ends up in the connected
        // set.
        Player near = new Player(level, new Vec3(3, 64, 0));
        new Player(level, new Vec3(30, 64, 0));
        Game.use(player);

        // One of the three keys is used.
        assertEquals(2, keys.getCount());
        assertEquals(1, player.stats.get(Stats.ITEM_USED.get(Items.OMINOUS_TRIAL_KEY)));
        assertEquals(VaultState.UNLOCKING, level.getBlockState(POS).getValue(VaultBlock.STATE));
        assertEquals("[1 minecraft:diamond]", level.droppedItems.toString());
        // The opener is recorded as rewarded.
        assertTrue(((VaultServerDataAccessor) vault.getServerData()).mineable$hasRewardedPlayer(player));
        assertEquals(Set.of(near.getUUID()), vault.getSharedData().getConnectedPlayers());
    }

    @Test
    void anOminousVaultRefusesARewardedPlayerOtherKeysTooFewKeysAndWhileInactive() {
        var level = new ServerLevel();
        VaultBlockEntity vault = vault(level, true, VaultState.ACTIVE);
        var keys = new ItemStack(Items.OMINOUS_TRIAL_KEY, 2);
        Player player = Game.player(level, keys);
        Game.use(player);
        // Set back to ACTIVE, the same player is then refused as already rewarded.
        vault(level, true, VaultState.ACTIVE);
        Game.use(player);
        Game.use(Game.player(level, new ItemStack(Items.TRIAL_KEY)));
        // A config wanting two ominous keys, while the stack now holds one after the first
        // opening.
        var twoKeys = new VaultConfig(VaultConfig.DEFAULT.lootTable(), 4.5, new ItemStack(Items.OMINOUS_TRIAL_KEY, 2));
        VaultBlockEntity.Server.tryInsertKey(level, POS, level.getBlockState(POS), twoKeys, vault.getServerData(), vault.getSharedData(),
                Game.player(level, ItemStack.EMPTY), keys);
        vault(level, true, VaultState.INACTIVE);
        var key = new ItemStack(Items.OMINOUS_TRIAL_KEY);
        Game.use(Game.player(level, key));

        // Only the first opening used a key and dropped a reward; the other attempts changed
        // nothing.
        assertEquals(List.of(1, 1, 1), List.of(keys.getCount(), key.getCount(), level.droppedItems.size()));
        // Three sounds in order: the rewarded player's rejection, then two insert failures.
        assertEquals(List.of(SoundEvents.VAULT_REJECT_REWARDED_PLAYER, SoundEvents.VAULT_INSERT_ITEM_FAIL, SoundEvents.VAULT_INSERT_ITEM_FAIL),
                level.playedSounds);
    }

    @Test
    void aNormalVaultIsLeftToTheGame() {
        var level = new ServerLevel();
        vault(level, false, VaultState.ACTIVE);
        var key = new ItemStack(Items.TRIAL_KEY);
        Game.use(Game.player(level, key));
        // The plain key is used up and an emerald drops.
        assertEquals(List.of(0, "[1 minecraft:emerald]"), List.of(key.getCount(), level.droppedItems.toString()));
    }
}
