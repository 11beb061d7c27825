// Stand-in for Minecraft's VaultBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.entity.vault.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

public class VaultBlock extends BaseEntityBlock {
    public static final Property<VaultState> STATE = new Property<>("vault_state");
    public static final Property<Boolean> OMINOUS = new Property<>("ominous");

    public VaultBlock(Properties properties) {
        super(properties);
        defaultState = defaultState.setValue(STATE, VaultState.INACTIVE).setValue(OMINOUS, false);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new VaultBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Nothing here checks that the vault is active, which the game does before trying a key,
        // and a client level gets PASS here, not SUCCESS.
        if (level instanceof ServerLevel serverLevel && level.getBlockEntity(pos) instanceof VaultBlockEntity vault) {
            VaultBlockEntity.Server.tryInsertKey(serverLevel, pos, state, vault.getConfig(), vault.getServerData(), vault.getSharedData(), player, stack);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
