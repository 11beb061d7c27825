/*
 * Lets players switch off a trial spawner by attaching wall torches to all four of its horizontal
 * sides. Each server tick checks the torches first. While all four are present, the spawner is
 * held in COOLDOWN with at least 200 ticks left, and its normal server and client ticks are
 * skipped. A per-instance flag remembers the deactivation, so on the first tick after a torch
 * goes, statistics are reset and the spawner restarts from a fresh cooldown instead of resuming
 * the interrupted run.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.TrialSpawnerStateDataAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerState;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerStateData;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TrialSpawner.class)
public abstract class TrialSpawnerDeactivationMixin {

    @Shadow
    public abstract TrialSpawnerState getState();

    @Shadow
    public abstract void setState(Level level, TrialSpawnerState state);

    @Shadow
    public abstract TrialSpawnerStateData getStateData();

    @Shadow
    protected abstract void markUpdated();

    /**
     * Set on every deactivated tick and cleared on the first tick without all four torches; it
     * starts false for each spawner instance.
     */
    @Unique
    private boolean mineable$wasDeactivated = false;

    @Inject(method = "tickServer", at = @At("HEAD"), cancellable = true)
    private void mineable$onTickServer(ServerLevel level, BlockPos pos, boolean isOminous, CallbackInfo ci) {
        boolean isNowDeactivated = mineable$hasTorchDeactivation(level, pos);

        if (isNowDeactivated) {
            TrialSpawnerStateDataAccessor accessor = (TrialSpawnerStateDataAccessor) this.getStateData();
            long now = level.getGameTime();

            // Switches state only when needed, so COOLDOWN isn't set again on every tick.
            if (this.getState() != TrialSpawnerState.COOLDOWN) {
                this.setState(level, TrialSpawnerState.COOLDOWN);
            }

            long currentEnds = accessor.getCooldownEndsAt();
            // Extends the cooldown but never shortens it: at game time 1000, an end of 1100
            // becomes 1200 while an end of 5000 is kept. Because this runs every tick, the end
            // stays at least 200 ticks ahead while the torches remain.
            if (currentEnds < now + 200L) {
                accessor.setCooldownEndsAt(now + 200L);
            }

            mineable$wasDeactivated = true;
            // Skips the whole original server tick, so none of its handling runs while
            // deactivated.
            ci.cancel();
        }
        else if (mineable$wasDeactivated) {
            // Runs once, on the first tick after deactivation ends; the original tick still runs
            // afterwards because this branch doesn't cancel it.
            mineable$wasDeactivated = false;

            TrialSpawnerStateData data = this.getStateData();
            data.resetStatistics();

            long now = level.getGameTime();
            TrialSpawnerStateDataAccessor accessor = (TrialSpawnerStateDataAccessor) data;
            // Same rule as above: keep the later of the stored end and 200 ticks from now.
            accessor.setCooldownEndsAt(Math.max(accessor.getCooldownEndsAt(), now + 200L));

            this.setState(level, TrialSpawnerState.COOLDOWN);
            this.markUpdated();
        }
    }

    @Inject(method = "tickClient", at = @At("HEAD"), cancellable = true)
    private void mineable$onTickClient(Level level, BlockPos pos, boolean isOminous, CallbackInfo ci) {
        // Uses the same four-torch test, so the client tick is skipped under the same condition as
        // the server tick.
        if (mineable$hasTorchDeactivation(level, pos)) {
            ci.cancel();
        }
    }

    @Unique
    private boolean mineable$hasTorchDeactivation(Level level, BlockPos pos) {
        int attachedTorches = 0;

        // Horizontal directions ONLY
        for (var dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighbor = pos.relative(dir);
            BlockState state = level.getBlockState(neighbor);

            // Block must be a wall torch
            if (state.getBlock() instanceof WallTorchBlock) {

                // Facing must point away from the spawner, i.e. the torch is attached to it
                if (state.getValue(WallTorchBlock.FACING) == dir) {
                    attachedTorches++;
                }
            }
        }

        // HORIZONTAL has four directions, so this holds only when every side has an attached wall
        // torch; a torch beside the spawner but fixed to another block doesn't count.
        return attachedTorches >= 4;
    }
}
