// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.entity.*;

public class Items {
    public static final Item AIR = new Item("air");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item DIAMOND_SHOVEL = new Item("diamond_shovel");
    public static final Item TRIAL_KEY = new Item("trial_key");
    public static final Item OMINOUS_TRIAL_KEY = new Item("ominous_trial_key");
    public static final Item BREAD = new Item("bread");
    public static final Item GOLDEN_CARROT = new Item("golden_carrot");
    public static final Item ARROW = new Item("arrow");
    public static final Item EMERALD = new Item("emerald");
    public static final Item DIAMOND = new Item("diamond");
    public static final SpawnEggItem ZOMBIE_SPAWN_EGG = new SpawnEggItem("zombie_spawn_egg", EntityType.ZOMBIE);
    public static final SpawnEggItem SKELETON_SPAWN_EGG = new SpawnEggItem("skeleton_spawn_egg", EntityType.SKELETON);
    /**
     * SpawnEggItem.byId searches only this list, so only these two entity types have eggs here.
     */
    static final List<SpawnEggItem> SPAWN_EGGS = List.of(ZOMBIE_SPAWN_EGG, SKELETON_SPAWN_EGG);
}
