// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.block.entity.vault.*;

/**
 * Unlike the game's, holds only an id.
 */
public record BlockEntityType<T extends BlockEntity>(String id) {
    public static final BlockEntityType<TrialSpawnerBlockEntity> TRIAL_SPAWNER = new BlockEntityType<>("minecraft:trial_spawner");
    public static final BlockEntityType<VaultBlockEntity> VAULT = new BlockEntityType<>("minecraft:vault");
}
