// Stand-in for Minecraft's VaultConfig.
package net.minecraft.world.level.block.entity.vault;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;

/**
 * Fewer fields than the game's, which adds activation range.
 */
public record VaultConfig(ResourceKey<LootTable> lootTable, double deactivationRange, ItemStack keyItem) {
    public static final VaultConfig DEFAULT = new VaultConfig(
            ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("chests/trial_chambers/reward")), 4.5, new ItemStack(Items.TRIAL_KEY));
}
