// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
    /**
     * Plain strings, not keys.
     */
    public static final String ORIGIN = "origin";
    public static final String THIS_ENTITY = "this_entity";
    public static final String TOOL = "tool";
}
