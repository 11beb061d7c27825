// Stand-in for Minecraft's VaultSharedData.
package net.minecraft.world.level.block.entity.vault;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class VaultSharedData {
    private Set<UUID> connectedPlayers = Set.of();

    public Set<UUID> getConnectedPlayers() {
        return connectedPlayers;
    }

    /**
     * Ignores config here; Minecraft finds players through the config's player detector.
     */
    void updateConnectedPlayersWithinRange(ServerLevel level, BlockPos pos, VaultServerData serverData, VaultConfig config, double distance) {
        Vec3 center = Vec3.atCenterOf(pos);
        connectedPlayers = level.players().stream()
                .filter(player -> !serverData.hasRewardedPlayer(player) && player.position().distanceTo(center) <= distance)
                .map(Player::getUUID).collect(Collectors.toSet());
    }
}
