// Stand-in for Minecraft's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /**
     * Strings, not key sets.
     */
    public static final String EMPTY = "empty";
    public static final String VAULT = "vault";
}
