package com.obtenex.mineable_trial_spawner_and_vault;

import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

/**
 * Run under the stand-in loader (see README): puts a zombie trial spawner into a server level, breaks it with a Silk
 * Touch diamond pickaxe as the game does, and prints the items that dropped with their data.
 */
public class Example {
    public static void main(String[] args) {
        ServerLevel level = new ServerLevel();
        Game.zombieSpawner(level, false);
        Game.player(level, Game.silkTouch(level, Items.DIAMOND_PICKAXE)).destroyBlock(Game.POS);
        level.droppedItems.forEach(System.out::println);
    }
}
