package com.obtenex.mineable_trial_spawner_and_vault.mixin;

import com.obtenex.mineable_trial_spawner_and_vault.mixin.accessor.TrialSpawnerStateDataAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TrialSpawnerBlockEntity;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawner;
import net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerState;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TrialSpawnerBlockEntity.class)
public abstract class TrialSpawnerBlockEntityMixin extends BlockEntity {

    @Shadow
    private TrialSpawner trialSpawner;

    @Shadow
    public abstract void markUpdated();

    @Shadow
    public abstract void setState(Level level, TrialSpawnerState state);

    /**
     * Cooldown ticks still waiting to be applied. Any value of 0 or less means none.
     */
    @Unique
    private long mineable$pendingCooldown = -1;

    public TrialSpawnerBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    // Store cooldown value when NBT loads
    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void mineable$storeCooldownOnLoad(ValueInput input, CallbackInfo ci) {
        // Only stored here, and only once a level is set. It takes effect when setLevel or
        // applyImplicitComponents runs the apply step. Values of 0 or less are ignored. One read
        // from a chunk has no level yet and is left to the spawner's first server tick, as a
        // block write from setLevel would wait on the chunk still being loaded.
        input.getLong("remaining_cooldown_ticks").ifPresent(remaining -> {
            if (remaining > 0 && level != null) {
                mineable$pendingCooldown = remaining;
            }
        });
    }

    @Inject(method = "loadAdditional", at = @At("HEAD"))
    private void mineable$loadAdditionalHead(ValueInput input, CallbackInfo ci) {
        // The pending cooldown is applied in setLevel instead
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        super.applyImplicitComponents(components);
        TypedEntityData<BlockEntityType<?>> data = components.get(DataComponents.BLOCK_ENTITY_DATA);
        if (data != null) {
            CompoundTag tag = data.getUnsafe();
            // Data from a mined spawner item. Reads 0 when the key is absent.
            long remaining = tag.getLongOr("remaining_cooldown_ticks", 0L);
            if (remaining > 0) {
                mineable$pendingCooldown = remaining;
                // Takes effect at once if a server level is already set. Otherwise setLevel
                // applies it later.
                mineable$applyPendingCooldown();
            }
        }
    }

    // Apply any pending cooldown once the level is known
    @Override
    public void setLevel(Level level) {
        super.setLevel(level);

        if (level != null && !level.isClientSide()) {
            mineable$applyPendingCooldown();
        }
    }

    private void mineable$applyPendingCooldown() {
        if (level != null && !level.isClientSide() && mineable$pendingCooldown > 0) {
            // Converts the relative ticks back to an end time in this level. For example, 2000
            // ticks left at game time 50000 gives 52000.
            long newEndsAt = level.getGameTime() + mineable$pendingCooldown;

            ((TrialSpawnerStateDataAccessor)trialSpawner.getStateData())
                    .setCooldownEndsAt(newEndsAt);

            // Cleared so that later setLevel calls do not apply the same cooldown again.
            mineable$pendingCooldown = -1;

            // Update state
            setState(level, TrialSpawnerState.COOLDOWN);

            markUpdated();
        }
    }
}
