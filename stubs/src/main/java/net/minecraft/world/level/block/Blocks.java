// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.*;

public class Blocks {
    public static final Block AIR = new Block(new Properties("air", 0));
    public static final Block STONE = new Block(new Properties("stone", 1.5f));
    public static final Block WALL_TORCH = new WallTorchBlock(new Properties("wall_torch", 0));
    public static final Block TRIAL_SPAWNER = new TrialSpawnerBlock(new Properties("trial_spawner", 50));
    public static final Block VAULT = new VaultBlock(new Properties("vault", 50));
}
