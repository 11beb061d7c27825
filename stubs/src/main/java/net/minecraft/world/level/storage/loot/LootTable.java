// Stand-in for Minecraft's LootTable: a plain list of items, each rolled once.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.world.item.*;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    private final List<Item> items;

    public LootTable(Item... items) {
        this.items = List.of(items);
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        return items.stream().map(ItemStack::new).toList();
    }
}
