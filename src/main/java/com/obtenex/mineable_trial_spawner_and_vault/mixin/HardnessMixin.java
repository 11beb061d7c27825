/*
 * Makes trial spawners and vaults breakable at a set hardness by injecting at the start of
 * BlockStateBase.getDestroySpeed. For either block it returns 2.5 at once and skips the original
 * method. Any other block state falls through to the game's normal value unchanged.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class HardnessMixin {
    // Target hardness
    private static final float TRIAL_SPAWNER_HARDNESS = 2.5f;
    private static final float VAULT_HARDNESS = 2.5f;

    @Inject(method = "getDestroySpeed", at = @At("HEAD"), cancellable = true)
    private void trialChamberSilkTouch$setHardness(BlockGetter world, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // The mixin is merged into BlockStateBase, so at runtime this is the block state being
        // queried; the cast through Object gets past the compiler, which only sees the mixin
        // class.
        BlockState state = (BlockState) (Object) this;

        if (state.is(Blocks.TRIAL_SPAWNER)) {
            cir.setReturnValue(TRIAL_SPAWNER_HARDNESS);
        } else if (state.is(Blocks.VAULT)) {
            cir.setReturnValue(VAULT_HARDNESS);
        }
    }
}
