// Stand-in for Minecraft's TrialSpawnerBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.entity.trialspawner.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class TrialSpawnerBlock extends BaseEntityBlock {
    public static final Property<TrialSpawnerState> STATE = new Property<>("trial_spawner_state");
    public static final Property<Boolean> OMINOUS = new Property<>("ominous");

    public TrialSpawnerBlock(Properties properties) {
        super(properties);
        defaultState = defaultState.setValue(STATE, TrialSpawnerState.INACTIVE).setValue(OMINOUS, false);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TrialSpawnerBlockEntity(pos, state);
    }

    @Override
    public void tick(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        TrialSpawner spawner = ((TrialSpawnerBlockEntity) blockEntity).getTrialSpawner();
        if (level instanceof ServerLevel serverLevel) {
            spawner.tickServer(serverLevel, pos, state.getValue(OMINOUS));
        } else {
            spawner.tickClient(level, pos, state.getValue(OMINOUS));
        }
    }
}
