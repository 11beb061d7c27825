// Stand-in for Minecraft's TrialSpawnerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.trialspawner.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class TrialSpawnerBlockEntity extends BlockEntity {
    private TrialSpawner trialSpawner = new TrialSpawner(this);

    public TrialSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.TRIAL_SPAWNER, pos, state);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        trialSpawner.load(input);
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        trialSpawner.save(tag);
    }

    public TrialSpawner getTrialSpawner() {
        return trialSpawner;
    }

    public TrialSpawnerState getState() {
        return getBlockState().getValue(TrialSpawnerBlock.STATE);
    }

    public void setState(Level level, TrialSpawnerState state) {
        level.setBlock(worldPosition, getBlockState().setValue(TrialSpawnerBlock.STATE, state));
    }

    /**
     * Empty in this stub; the game's marks the block entity changed and sends a block update.
     */
    public void markUpdated() {
    }
}
