// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import java.util.*;

import net.minecraft.world.item.*;

public class ItemTags {
    /**
     * Only the diamond pickaxe is in this tag, unlike the game's tag.
     */
    public static final TagKey<Item> PICKAXES = new TagKey<>(Set.of(Items.DIAMOND_PICKAXE));
}
