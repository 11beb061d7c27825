// Stand-in for Minecraft's VaultState.
package net.minecraft.world.level.block.entity.vault;

public enum VaultState {
    INACTIVE, ACTIVE, UNLOCKING, EJECTING
}
