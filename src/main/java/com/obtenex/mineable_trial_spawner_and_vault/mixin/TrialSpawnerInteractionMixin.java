/*
 * Changes what happens when a player uses a trial spawner block. An empty hand is passed on, and a
 * spawn egg is checked against the entity the spawner already holds, read through the state-data
 * accessor. A matching egg ends the interaction with a notice. A different egg, on the server,
 * drops an egg for the old entity and then lets the interaction continue.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.TrialSpawnerStateDataAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TrialSpawnerBlock;
import net.minecraft.world.level.block.entity.TrialSpawnerBlockEntity;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(TrialSpawnerBlock.class)
public abstract class TrialSpawnerInteractionMixin extends BaseEntityBlock {
    protected TrialSpawnerInteractionMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // PASS means an empty hand does nothing here, and the interaction moves on to other
        // handlers.
        return InteractionResult.PASS;
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only spawn eggs are handled; any other held item falls through to the PASS at the end.
        if (stack.getItem() instanceof SpawnEggItem) {
            if (level.getBlockEntity(pos) instanceof TrialSpawnerBlockEntity spawnerBE) {
                TrialSpawner spawner = spawnerBE.getTrialSpawner();
                final var newType = SpawnEggItem.getType(stack);
                final var accessor = (TrialSpawnerStateDataAccessor) spawner.getStateData();
                // Fetches the spawner's next spawn data through the accessor, using the level's
                // random source. The "id" string of its entity tag is what the held egg's type key
                // is compared against.
                final var currentSpawnData = accessor.invokeGetOrCreateNextSpawnData(spawner, level.getRandom());
                final var currentId = currentSpawnData.getEntityToSpawn().getStringOr("id", "");

                // Same egg as the one already set: consume the interaction without changing anything
                if (newType != null && currentId.equals(EntityType.getKey(newType).toString())) {
                    // The notice is shown only on the client. SUCCESS is returned on both sides,
                    // so a same-egg use is consumed everywhere.
                    if (level.isClientSide()) {
                        Component entityName = newType.getDescription();
                        player.sendOverlayMessage(Component.literal("This spawner already contains " + entityName.getString() + " Spawn Egg."));
                    }
                    return InteractionResult.SUCCESS;
                }

                // Drop the egg of the previously configured entity before vanilla applies the new one
                if (!level.isClientSide()) {
                    // Example: the spawner holds minecraft:zombie and a skeleton egg is used. The
                    // ids differ, so the zombie id parses and resolves to its entity type and then
                    // its spawn egg, and a zombie egg pops out at the spawner. An unparsable id,
                    // an unregistered type or a type without an egg drops nothing.
                    final var oldId = Identifier.tryParse(currentId);
                    if (oldId != null) {
                        final var oldType = BuiltInRegistries.ENTITY_TYPE.get(oldId)
                                .map(Holder::value)
                                .orElse(null);

                        final var oldEgg = SpawnEggItem.byId(oldType)
                                .map(Holder::value)
                                .filter(i -> i instanceof SpawnEggItem)
                                .map(i -> (SpawnEggItem) i)
                                .orElse(null);

                        if (oldEgg != null) {
                            Block.popResource(level, pos, new ItemStack(oldEgg));
                        }
                    }
                }
            }
        }
        // Differing eggs also end here with PASS, so the interaction is not consumed and later
        // handling of the held egg still runs after the old egg has dropped.
        return InteractionResult.PASS;
    }
}
