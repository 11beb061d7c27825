// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(String id, Block block) {
        super(id);
        this.block = block;
    }

    @Override
    public InteractionResult useOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.pos().relative(hit.direction());
        ItemStack stack = player.getItemInHand(hand);
        // The block goes beside the clicked face in its default state, with no check that the spot
        // is free or placeable, unlike the game's placement.
        level.setBlock(pos, block.defaultBlockState());
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity != null) {
            TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
            if (data != null) {
                blockEntity.loadWithComponents(new ValueInput(data.getUnsafe().copy()));
            }
            blockEntity.applyComponentsFromItemStack(stack);
        }
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
