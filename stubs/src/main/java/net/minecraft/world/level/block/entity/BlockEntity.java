// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(CompoundTag tag) {
    }

    protected void applyImplicitComponents(DataComponentGetter components) {
    }

    public void loadWithComponents(ValueInput input) {
        // Only loadAdditional runs here; the game also reads the stored data components from the
        // input.
        loadAdditional(input);
    }

    public void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(stack);
    }

    public CompoundTag saveWithFullMetadata(RegistryAccess registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", type.id());
        tag.putInt("x", worldPosition.x());
        tag.putInt("y", worldPosition.y());
        tag.putInt("z", worldPosition.z());
        saveAdditional(tag);
        return tag;
    }
}
