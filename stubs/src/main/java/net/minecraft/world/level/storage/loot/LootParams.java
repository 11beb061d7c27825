// Stand-in for Minecraft's LootParams. The plain loot tables here read no context, so none is kept.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;

public class LootParams {
    public static class Builder {
        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(String param, T value) {
            return this;
        }

        public Builder withLuck(float luck) {
            return this;
        }

        public LootParams create(String paramSet) {
            return new LootParams();
        }
    }
}
