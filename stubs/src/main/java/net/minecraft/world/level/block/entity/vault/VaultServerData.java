// Stand-in for Minecraft's VaultServerData.
package net.minecraft.world.level.block.entity.vault;

import java.util.*;

import net.minecraft.world.entity.player.*;

public class VaultServerData {
    private final Set<UUID> rewardedPlayers = new LinkedHashSet<>();

    boolean hasRewardedPlayer(Player player) {
        return rewardedPlayers.contains(player.getUUID());
    }

    void addToRewardedPlayers(Player player) {
        // No cap here, unlike the game's limit of 128.
        rewardedPlayers.add(player.getUUID());
    }
}
