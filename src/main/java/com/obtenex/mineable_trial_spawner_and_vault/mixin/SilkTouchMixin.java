/*
 * Adds custom drops when a player breaks a trial spawner or vault on the server. For a spawner, a
 * spawn egg for its configured mob drops whenever the tool stack isn't empty; the mob is found by
 * reading the entity id from the block entity's saved tag through a chain of fallbacks. With a
 * silk-touch pickaxe the block itself drops as an item that carries the block entity's saved data
 * and its block state. For a spawner, that saved data gets a fixed ominous loot config and loses
 * the finished run's mob and player records. It also gains the remaining cooldown in ticks, which
 * a placed spawner can resume.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.TrialSpawnerStateDataAccessor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TrialSpawnerBlockEntity;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerState;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerStateData;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Block.class)
public abstract class SilkTouchMixin {
    /**
     * Runs at the start of playerDestroy and never cancels it, so the block's normal break
     * handling still runs afterwards.
     */
    @Inject(method = "playerDestroy", at = @At("HEAD"))
    private void SilkTouch$dropOnSilkTouch(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool, CallbackInfo ci) {
        // Drops are made only on the server, and an empty hand gets nothing, not even the egg.
        if (level.isClientSide() || tool.isEmpty()) {
            return;
        }

        boolean isTrialSpawner = state.is(Blocks.TRIAL_SPAWNER);
        boolean isVault = state.is(Blocks.VAULT);
        // True only for a vault whose state has the ominous property and has it set to true.
        boolean isOminousVault = isVault
                && state.hasProperty(VaultBlock.OMINOUS)
                && state.getValue(VaultBlock.OMINOUS);

        if (!isTrialSpawner && !isVault && !isOminousVault) {
            return;
        }

        // The egg drop doesn't depend on silk touch or on the tool being a pickaxe.
        if (isTrialSpawner && blockEntity instanceof TrialSpawnerBlockEntity trialSpawnerBlockEntity) {
            ItemStack eggDrop = SilkTouch$getTrialSpawnerEgg(level, trialSpawnerBlockEntity);
            if (!eggDrop.isEmpty()) {
                Block.popResource(level, pos, eggDrop);
            }
        }

        // From here on the block itself drops, but only for a pickaxe whose silk touch level is 1
        // or more.
        if (!tool.is(ItemTags.PICKAXES) || !SilkTouch$hasSilkTouch(level, tool)) {
            return;
        }

        // Falls back to a plain trial spawner or vault item when no pick-block item comes back.
        ItemStack dropStack = state.getCloneItemStack(level, pos, true);
        if (dropStack.isEmpty()) {
            dropStack = new ItemStack(isTrialSpawner ? Blocks.TRIAL_SPAWNER : Blocks.VAULT);
        }

        if (blockEntity != null) {
            // The position keys are removed so the stored data carries no coordinates of the
            // broken block.
            CompoundTag nbt = blockEntity.saveWithFullMetadata(level.registryAccess());
            nbt.remove("x");
            nbt.remove("y");
            nbt.remove("z");

            if (isTrialSpawner) {
                // Keeps any existing ominous_config and overwrites its two loot fields; a new
                // empty tag is filled instead if the key is missing or isn't a compound.
                CompoundTag ominousConfig = nbt.getCompound("ominous_config").orElse(new CompoundTag());
                // Two weighted loot tables: key with weight 3 and consumables with weight 7, out
                // of a total weight of 10.
                ListTag entries = new ListTag();

                CompoundTag keyEntry = new CompoundTag();
                keyEntry.putString("data", "minecraft:spawners/ominous/trial_chamber/key");
                keyEntry.putInt("weight", 3);
                entries.add(keyEntry);

                CompoundTag consumablesEntry = new CompoundTag();
                consumablesEntry.putString("data", "minecraft:spawners/ominous/trial_chamber/consumables");
                consumablesEntry.putInt("weight", 7);
                entries.add(consumablesEntry);

                ominousConfig.put("loot_tables_to_eject", entries);

                ominousConfig.putString("items_to_drop_when_ominous", "minecraft:spawners/trial_chamber/items_to_drop_when_ominous");
                nbt.put("ominous_config", ominousConfig);
            }

            // Clears the spawn entry, the next-spawn time, the live mob list, the spawn count and
            // the registered players, so the placed spawner doesn't carry the finished run's
            // progress. Both the snake-case and the capitalised spawn-data keys are removed.
            if (isTrialSpawner) {
                nbt.remove("spawn_data");
                nbt.remove("SpawnData");
                nbt.remove("next_mob_spawns_at");
                nbt.remove("current_mobs");
                nbt.remove("total_mobs_spawned");
                nbt.remove("registered_players");
            }

            if (isTrialSpawner && blockEntity instanceof TrialSpawnerBlockEntity trialSpawnerBlockEntity) {
                TrialSpawner spawner = trialSpawnerBlockEntity.getTrialSpawner();

                // The cooldown is saved as ticks left rather than as the absolute end time, so it
                // can be counted again from the game time at placement. Example: it ends at 12000
                // and game time is 11400, so 600 is stored.
                if (spawner.getState() == TrialSpawnerState.COOLDOWN) {
                    TrialSpawnerStateData data = spawner.getStateData();
                    long cooldownEndsAt = ((TrialSpawnerStateDataAccessor)data).getCooldownEndsAt();
                    long remaining = cooldownEndsAt - level.getGameTime();

                    // A cooldown that has already reached its end (remaining 0 or less) stores
                    // nothing.
                    if (remaining > 0) {
                        nbt.putLong("remaining_cooldown_ticks", remaining);
                    }
                }
            }

            // Attaches the edited tag, tied to the block entity's type, so it is applied to the
            // block entity when the item is placed.
            dropStack.set(DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.of(blockEntity.getType(), nbt));
        }

        if (isTrialSpawner) {
            // Preserve all original properties, only change ominous
            BlockItemStateProperties currentProps = dropStack.get(DataComponents.BLOCK_STATE);
            // Example: {trial_spawner_state=cooldown, ominous=true} becomes
            // {trial_spawner_state=cooldown, ominous=false}, so a silk-touched ominous spawner
            // drops as a normal one.
            Map<String, String> newProps = new HashMap<>();

            if (currentProps != null) {
                newProps.putAll(currentProps.properties());
            } else {
                // If no block state component, get from current block state
                for (var property : state.getProperties()) {
                    newProps.put(property.getName(), SilkTouch$getPropertyValue(state, property));
                }
            }

            // Only set ominous to false, don't touch other properties
            newProps.put("ominous", "false");
            // Map.copyOf gives the component an unmodifiable copy of the built map.
            dropStack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.copyOf(newProps)));
        }
        // Unlike the spawner, the vault keeps its ominous value on the item, and only the custom
        // name sets the ominous one apart.
        if (isVault) {
            // Copy the vault's block state onto the item
            SilkTouch$applyBlockState(dropStack, state);

            // Name the item when the vault is ominous
            if (isOminousVault) {
                dropStack.set(DataComponents.CUSTOM_NAME, Component.literal("Ominous Vault"));
            }
        }

        // The single block drop; any egg was spawned earlier as a separate item.
        Block.popResource(level, pos, dropStack);
    }

    /**
     * Looks up silk touch in the level's enchantment registry and reads its level on the tool;
     * getOrThrow throws if the registry has no such entry.
     */
    private static boolean SilkTouch$hasSilkTouch(Level level, ItemStack tool) {
        ItemEnchantments enchantments = tool.getEnchantments();
        Holder<Enchantment> silkTouch = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.SILK_TOUCH);
        return enchantments.getLevel(silkTouch) > 0;
    }

    /**
     * Leaves the item untouched when the state has no properties, rather than setting an empty
     * component.
     */
    private static void SilkTouch$applyBlockState(ItemStack stack, BlockState state) {
        BlockItemStateProperties properties = SilkTouch$propertiesFrom(state);
        if (!properties.isEmpty()) {
            stack.set(DataComponents.BLOCK_STATE, properties);
        }
    }

    /**
     * Builds a name-to-value string map from every property of the state, for example
     * ominous=true.
     */
    private static BlockItemStateProperties SilkTouch$propertiesFrom(BlockState state) {
        Map<String, String> props = new HashMap<>();
        for (Property<?> property : state.getProperties()) {
            props.put(property.getName(), SilkTouch$getPropertyValue(state, property));
        }
        return props.isEmpty() ? BlockItemStateProperties.EMPTY : new BlockItemStateProperties(Map.copyOf(props));
    }

    /**
     * The type parameter binds the wildcard Property<?> so that getValue and getName(T) agree on
     * one type; getName turns the value into its string form.
     */
    private static <T extends Comparable<T>> String SilkTouch$getPropertyValue(BlockState state, Property<T> property) {
        T value = state.getValue(property);
        return property.getName(value);
    }

    /**
     * Returns ItemStack.EMPTY, which the caller skips, at any failed step: no spawn data, no
     * entity id, an id that doesn't parse, a type missing from the registry, or a type with no
     * spawn egg.
     */
    private static ItemStack SilkTouch$getTrialSpawnerEgg(Level level, TrialSpawnerBlockEntity blockEntity) {
        CompoundTag full = blockEntity.saveWithFullMetadata(level.registryAccess());
        CompoundTag spawnData = SilkTouch$getTrialSpawnerSpawnData(full);
        if (spawnData == null) {
            return ItemStack.EMPTY;
        }

        String entityId = SilkTouch$getSpawnEntityId(spawnData);
        if (entityId == null || entityId.isEmpty()) {
            return ItemStack.EMPTY;
        }

        Identifier id = Identifier.tryParse(entityId);
        if (id == null) {
            return ItemStack.EMPTY;
        }

        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, id);
        EntityType<?> entityType = level.registryAccess()
                .lookupOrThrow(Registries.ENTITY_TYPE)
                .get(key)
                .map(Holder::value)
                .orElse(null);
        if (entityType == null) {
            return ItemStack.EMPTY;
        }

        // byId gives the registered egg for the type, if there is one; the filter and the cast
        // ensure the held item really is a SpawnEggItem.
        SpawnEggItem eggItem = SpawnEggItem.byId(entityType)
                .map(Holder::value)
                .filter(item -> item instanceof SpawnEggItem)
                .map(item -> (SpawnEggItem) item)
                .orElse(null);
        if (eggItem == null) {
            return ItemStack.EMPTY;
        }

        return new ItemStack(eggItem);
    }

    /**
     * Prefers the snake-case key and falls back to the capitalised one; returns null when neither
     * holds a compound.
     */
    private static CompoundTag SilkTouch$getTrialSpawnerSpawnData(CompoundTag full) {
        CompoundTag spawnData = SilkTouch$getCompound(full, "spawn_data");
        if (spawnData != null) {
            return spawnData;
        }
        return SilkTouch$getCompound(full, "SpawnData");
    }

    /**
     * Tries the id at the top level, then under entity, then under Entity; the empty string means
     * none was found, which the caller treats as no egg.
     */
    private static String SilkTouch$getSpawnEntityId(CompoundTag spawnData) {
        String id = SilkTouch$getString(spawnData, "id");
        if (!id.isEmpty()) {
            return id;
        }

        CompoundTag nestedLower = SilkTouch$getCompound(spawnData, "entity");
        if (nestedLower != null) {
            String nestedId = SilkTouch$getString(nestedLower, "id");
            if (!nestedId.isEmpty()) {
                return nestedId;
            }
        }

        CompoundTag nestedUpper = SilkTouch$getCompound(spawnData, "Entity");
        if (nestedUpper != null) {
            String nestedId = SilkTouch$getString(nestedUpper, "id");
            if (!nestedId.isEmpty()) {
                return nestedId;
            }
        }

        return "";
    }

    /**
     * Null when the key is absent or its value isn't a compound.
     */
    private static CompoundTag SilkTouch$getCompound(CompoundTag tag, String key) {
        return tag.contains(key) ? tag.getCompound(key).orElse(null) : null;
    }

    /**
     * Empty string when the key is absent or its value isn't a string.
     */
    private static String SilkTouch$getString(CompoundTag tag, String key) {
        return tag.contains(key) ? tag.getString(key).orElse("") : "";
    }
}
