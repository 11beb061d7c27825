// Stand-in for Minecraft's Block. Block loot is not modelled, so playerDestroy drops nothing of its own.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour implements ItemLike {
    private final Item item;
    protected BlockState defaultState = new BlockState(this, Map.of());

    public Block(Properties properties) {
        super(properties);
        this.item = new BlockItem(properties.id(), this);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public Item asItem() {
        return item;
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // The stack is only recorded, not spawned as an item entity in the world.
        level.droppedItems.add(stack);
    }

    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
    }
}
