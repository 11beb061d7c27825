// Stand-in for Minecraft's Level, either side. tick() ticks the block entities, then advances the game time.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level implements BlockGetter {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();

    private final boolean clientSide;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    public final List<ItemStack> droppedItems = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return REGISTRY_ACCESS;
    }

    public List<Player> players() {
        return players;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * This sends no neighbour or client updates and takes no flags, unlike the game's setBlock.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (old.getBlock() == state.getBlock()) {
            if (blockEntity != null) {
                blockEntity.setBlockState(state);
            }
            return;
        }
        blockEntities.remove(pos);
        if (state.getBlock() instanceof BaseEntityBlock block) {
            setBlockEntity(block.newBlockEntity(pos, state));
        }
    }

    public void removeBlock(BlockPos pos) {
        setBlock(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        blockEntity.setLevel(this);
    }

    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntity.getBlockState().getBlock() instanceof BaseEntityBlock block) {
                block.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
            }
        }
        // Time advances after the block entities tick, so they see the old game time; the game's
        // server level advances it before ticking them.
        gameTime++;
    }
}
