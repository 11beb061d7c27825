// Stand-in for Minecraft's BaseEntityBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class BaseEntityBlock extends Block {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    public abstract BlockEntity newBlockEntity(BlockPos pos, BlockState state);

    /**
     * Level.tick calls this directly; the game ticks through the block's getTicker instead.
     */
    public void tick(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
    }
}
