/*
 * Keeps a trial spawner's cooldown across loading and egg changes. It converts between relative
 * remaining ticks and the absolute end tick stored in the state data. Loading records a remaining
 * count, and the first server tick turns it into an end tick against the current game time and
 * forces the COOLDOWN state. Around an entity override on the server, the remaining time is
 * captured at the start and reapplied at the end.
 */
package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.TrialSpawnerStateDataAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerState;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerStateData;
import net.minecraft.world.level.storage.ValueInput;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TrialSpawner.class)
public abstract class TrialSpawnerMixin {
    @Shadow @Final
    private TrialSpawnerStateData data;

    @Shadow public abstract void setState(Level level, TrialSpawnerState state);
    @Shadow public abstract void markUpdated();

    /**
     * Both fields hold a tick count, with -1 meaning nothing is pending.
     */
    @Unique private long mineable$pendingCooldown = -1;
    @Unique private long mineable$capturedCooldownTicks = -1;

    // Remaining cooldown is stored relative, so it is reapplied on the first server tick after loading
    @Inject(method = "load", at = @At("TAIL"))
    private void mineable$onLoad(ValueInput input, CallbackInfo ci) {
        input.getLong("remaining_cooldown_ticks").ifPresent(remaining -> {
            // Zero or negative counts are ignored, so an expired cooldown does not put the spawner
            // back into COOLDOWN.
            if (remaining > 0) {
                this.mineable$pendingCooldown = remaining;
            }
        });
    }

    @Inject(method = "tickServer", at = @At("HEAD"))
    private void mineable$onServerTick(ServerLevel level, BlockPos pos, boolean ominous, CallbackInfo ci) {
        // Example: 600 remaining ticks loaded at game time 10000 give an end tick of 10600. The
        // field is reset to -1, so this runs only on the first tick after loading.
        if (this.mineable$pendingCooldown > 0) {
            long newEndsAt = level.getGameTime() + this.mineable$pendingCooldown;
            ((TrialSpawnerStateDataAccessor) this.data).setCooldownEndsAt(newEndsAt);
            this.mineable$pendingCooldown = -1;
            this.setState(level, TrialSpawnerState.COOLDOWN);
            this.markUpdated();
        }
    }

    @Inject(method = "overrideEntityToSpawn", at = @At("HEAD"))
    private void mineable$onEggOverrideHead(EntityType<?> entityType, Level level, CallbackInfo ci) {
        if (!level.isClientSide()) {
            final var accessor = (TrialSpawnerStateDataAccessor) this.data;
            // Example: an end tick of 12000 at game time 11000 captures 1000, and the tail later
            // sets the end to the then-current game time plus 1000.
            this.mineable$capturedCooldownTicks = accessor.getCooldownEndsAt() - level.getGameTime();
        }
    }
    @Inject(method = "overrideEntityToSpawn", at = @At("TAIL"))
    private void mineable$onEggOverrideTail(EntityType<?> entityType, Level level, CallbackInfo ci) {
        if (!level.isClientSide()) {
            long captured = this.mineable$capturedCooldownTicks;
            // A count of zero or less means the cooldown had already run out, so the override's
            // result is kept. The stale value is overwritten by the next capture.
            if (captured > 0) {
                final var accessor = (TrialSpawnerStateDataAccessor) this.data;
                accessor.setCooldownEndsAt(level.getGameTime() + captured);
                this.mineable$capturedCooldownTicks = -1;
                this.setState(level, TrialSpawnerState.COOLDOWN);
                this.markUpdated();
            }
        }
    }
}
