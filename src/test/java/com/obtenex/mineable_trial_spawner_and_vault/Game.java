/*
 * Builds the shared setting for the tests and the example around one block position, POS: blocks
 * go there, players stand on the block above it, and item uses hit its top face. zombieSpawner
 * comes first, since data and coolDown work on the spawner it returns. coolDown sets the COOLDOWN
 * state and then an end time counted from the level's current game time.
 */
package com.obtenex.mineable_trial_spawner_and_vault;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.entity.trialspawner.*;
import net.minecraft.world.phys.*;

/**
 * The host's part in the tests and the example: a block at POS and a player standing on it.
 */
final class Game {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static Player player(Level level, ItemStack held) {
        // atCenterOf the block above POS gives (0.5, 65.5, 0.5).
        Player player = new Player(level, Vec3.atCenterOf(POS.above()));
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    static InteractionResult use(Player player) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(POS, Direction.UP));
    }

    static ItemStack silkTouch(Level level, Item item) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        return stack;
    }

    // Ticked once, so that it holds its next spawn.
    static TrialSpawner zombieSpawner(Level level, boolean ominous) {
        level.setBlock(POS, Blocks.TRIAL_SPAWNER.defaultBlockState().setValue(TrialSpawnerBlock.OMINOUS, ominous));
        // The cast holds only if setting the block created a trial spawner block entity at POS.
        TrialSpawner spawner = ((TrialSpawnerBlockEntity) level.getBlockEntity(POS)).getTrialSpawner();
        spawner.overrideEntityToSpawn(EntityType.ZOMBIE, level);
        level.tick();
        return spawner;
    }

    static TrialSpawnerStateDataAccessor data(TrialSpawner spawner) {
        return (TrialSpawnerStateDataAccessor) spawner.getStateData();
    }

    static void coolDown(Level level, TrialSpawner spawner, long ticks) {
        spawner.setState(level, TrialSpawnerState.COOLDOWN);
        // The end is absolute: at game time 10 with 2000 ticks, cooling ends at tick 2010.
        data(spawner).setCooldownEndsAt(level.getGameTime() + ticks);
    }
}
