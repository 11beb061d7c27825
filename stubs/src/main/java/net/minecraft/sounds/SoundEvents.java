// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent VAULT_INSERT_ITEM_FAIL = new SoundEvent("block.vault.insert_item_fail");
    public static final SoundEvent VAULT_REJECT_REWARDED_PLAYER = new SoundEvent("block.vault.reject_rewarded_player");
}
