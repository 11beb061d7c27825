/*
 * Exercises the mod's trial spawner changes in server and client levels. Silk Touch mining keeps
 * the spawner with its data, spawn eggs swap its mob, and a remaining cooldown survives mining and
 * loading. Four wall torches resting on its sides hold it in cooldown, and ominous spawners swap
 * key and consumables loot. level.droppedItems gathers every drop of a level in order, so indexes
 * into it count earlier drops too.
 */
package com.obtenex.mineable_trial_spawner_and_vault;

import static com.obtenex.mineable_trial_spawner_and_vault.Game.POS;
import static net.minecraft.world.level.block.entity.trialspawner.TrialSpawnerState.COOLDOWN;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.entity.trialspawner.*;
import net.minecraft.world.level.storage.*;

import org.junit.jupiter.api.*;

class TrialSpawnerTest {

    private static List<ItemStack> mine(Level level, ItemStack tool) {
        Game.player(level, tool).destroyBlock(POS);
        return level.droppedItems;
    }

    private static String nextMob(Level level, TrialSpawner spawner) {
        // Asks the accessor for the next spawn, creating it with the level's random if none is
        // held, and returns its entity id or an empty string.
        return Game.data(spawner).invokeGetOrCreateNextSpawnData(spawner, level.getRandom()).getEntityToSpawn().getStringOr("id", "");
    }

    /**
     * Each torch faces outward along its direction and so rests on the spawner: the NORTH torch
     * sits at (0, 64, -1), facing north.
     */
    private static void torches(Level level) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            level.setBlock(POS.relative(direction), Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, direction));
        }
    }

    private static void tick(Level level, int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    @Test
    void silkTouchMinesAnOminousCoolingSpawnerAsAPlainOneWithItsCooldown() {
        var level = new ServerLevel();
        Game.coolDown(level, Game.zombieSpawner(level, true), 2000);
        var drops = mine(level, Game.silkTouch(level, Items.DIAMOND_PICKAXE));
        // Index 0 is the spawn egg, index 1 the spawner item with its saved block entity data.
        CompoundTag data = drops.get(1).get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe();
        CompoundTag ominous = data.getCompound("ominous_config").orElseThrow();

        assertEquals("1 minecraft:zombie_spawn_egg", drops.get(0).toString());
        for (String key : List.of("x", "y", "z", "spawn_data", "total_mobs_spawned", "registered_players")) {
            assertFalse(data.contains(key), key);
        }
        assertEquals("[{data=minecraft:spawners/ominous/trial_chamber/key, weight=3}, {data=minecraft:spawners/ominous/trial_chamber/consumables, "
                + "weight=7}]", ominous.getListOrEmpty("loot_tables_to_eject").toString());
        assertTrue(ominous.contains("items_to_drop_when_ominous"));
        // Stored as ticks left, not as an end time: no tick passed since coolDown, so all 2000
        // remain.
        assertEquals(2000, data.getLongOr("remaining_cooldown_ticks", 0));
        // The item's state keeps cooldown but not ominous, so it places as a plain spawner.
        assertEquals(Map.of("trial_spawner_state", "cooldown", "ominous", "false"), drops.get(1).get(DataComponents.BLOCK_STATE).properties());
    }

    @Test
    void withoutASilkTouchPickaxeOnlyTheEggDropsAndWithoutAToolOrOnTheClientNothing() {
        var level = new ServerLevel();
        // Three tools: an unenchanted pickaxe, a Silk Touch shovel and an empty hand; only the
        // first two drop the egg.
        for (ItemStack tool : List.of(new ItemStack(Items.DIAMOND_PICKAXE), Game.silkTouch(level, Items.DIAMOND_SHOVEL), ItemStack.EMPTY)) {
            Game.zombieSpawner(level, false);
            mine(level, tool);
        }
        assertEquals("[1 minecraft:zombie_spawn_egg, 1 minecraft:zombie_spawn_egg]", level.droppedItems.toString());
        Game.zombieSpawner(level, false);
        // After two eggs, this break drops its egg at index 2 and the spawner item at 3; a spawner
        // that never cooled saves no remaining ticks.
        assertFalse(mine(level, Game.silkTouch(level, Items.DIAMOND_PICKAXE)).get(3).get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe()
                .contains("remaining_cooldown_ticks"));
        var client = new Level(true);
        Game.zombieSpawner(client, false);
        assertEquals(List.of(), mine(client, Game.silkTouch(client, Items.DIAMOND_PICKAXE)));
    }

    @Test
    void aMinedSpawnerPlacedLaterCoolsDownForTheTicksThatWereLeft() {
        var level = new ServerLevel();
        Game.coolDown(level, Game.zombieSpawner(level, false), 2000);
        ItemStack item = mine(level, Game.silkTouch(level, Items.DIAMOND_PICKAXE)).get(1);
        // 300 ticks pass while it is an item; its cooldown does not run then.
        tick(level, 300);
        long placedAt = level.getGameTime();
        Game.use(Game.player(level, item));
        TrialSpawner placed = ((TrialSpawnerBlockEntity) level.getBlockEntity(POS.above())).getTrialSpawner();

        // Ends 2000 ticks after placement: placed at tick 301, it would end at 2301.
        assertEquals(placedAt + 2000, Game.data(placed).getCooldownEndsAt());
        tick(level, 2000);
        // After 2000 ticks the game time equals the end and it still cools; the next tick ends the
        // cooldown.
        assertEquals(COOLDOWN, placed.getState());
        level.tick();
        assertNotEquals(COOLDOWN, placed.getState());
    }

    @Test
    void aLoadedSpawnerCoolsDownFromItsFirstTickUnlessTheTicksAreZeroOrLess() {
        for (long remaining : new long[] {500, 0, -5}) {
            var level = new ServerLevel();
            level.setBlock(POS, Blocks.TRIAL_SPAWNER.defaultBlockState());
            var saved = new CompoundTag();
            saved.putLong("remaining_cooldown_ticks", remaining);
            var blockEntity = new TrialSpawnerBlockEntity(POS, level.getBlockState(POS));
            blockEntity.loadWithComponents(new ValueInput(saved));
            level.setBlockEntity(blockEntity);
            // Loading alone does not start cooldown; for 500 it starts on the ticks that follow.
            assertNotEquals(COOLDOWN, blockEntity.getState());
            tick(level, 30);
            assertEquals(remaining > 0, blockEntity.getState() == COOLDOWN);
            // The end equals max(ticks, 0) here: 500 gives 500, while 0 and -5 give 0 and the
            // spawner does not cool.
            assertEquals(Math.max(remaining, 0), Game.data(blockEntity.getTrialSpawner()).getCooldownEndsAt());
        }
    }

    @Test
    void aSpawnEggSwapsTheMobDropsTheOldEggAndKeepsACooldown() {
        for (boolean cooling : new boolean[] {true, false}) {
            var level = new ServerLevel();
            TrialSpawner spawner = Game.zombieSpawner(level, false);
            if (cooling) {
                Game.coolDown(level, spawner, 1500);
            }
            long endsAt = Game.data(spawner).getCooldownEndsAt();
            Game.use(Game.player(level, new ItemStack(Items.SKELETON_SPAWN_EGG)));

            assertEquals("[1 minecraft:zombie_spawn_egg]", level.droppedItems.toString());
            assertEquals("minecraft:skeleton", nextMob(level, spawner));
            assertEquals(cooling, spawner.getState() == COOLDOWN);
            assertEquals(endsAt, Game.data(spawner).getCooldownEndsAt());
        }
    }

    @Test
    void theSameEggChangesNothingAndTheClientSaysSo() {
        for (Level level : List.of(new ServerLevel(), new Level(true))) {
            TrialSpawner spawner = Game.zombieSpawner(level, false);
            var egg = new ItemStack(Items.ZOMBIE_SPAWN_EGG);
            Player player = Game.player(level, egg);
            assertEquals(InteractionResult.SUCCESS, Game.use(player));
            // The same egg again: it is not used, nothing drops and the mob stays a zombie, on
            // both sides.
            assertEquals(List.of(1, List.of(), "minecraft:zombie"), List.of(egg.getCount(), level.droppedItems, nextMob(level, spawner)));
            // Only the client shows the message; the server's stays null, compared as the text
            // null.
            assertEquals(level.isClientSide() ? "This spawner already contains Zombie Spawn Egg." : "null", String.valueOf(player.overlayMessage));
        }
    }

    @Test
    void anEmptyHandOrAnotherItemPasses() {
        var level = new ServerLevel();
        TrialSpawner spawner = Game.zombieSpawner(level, false);
        assertEquals(InteractionResult.PASS, Game.use(Game.player(level, ItemStack.EMPTY)));
        assertEquals(InteractionResult.PASS, Game.use(Game.player(level, new ItemStack(Items.TRIAL_KEY))));
        assertEquals(List.of(List.of(), "minecraft:zombie"), List.of(level.droppedItems, nextMob(level, spawner)));
    }

    @Test
    void fourAttachedTorchesHoldTheSpawnerUntilOneIsRemoved() {
        var level = new ServerLevel();
        TrialSpawner spawner = Game.zombieSpawner(level, false);
        var saved = new CompoundTag();
        saved.putInt("total_mobs_spawned", 6);
        level.getBlockEntity(POS).loadWithComponents(new ValueInput(saved));
        torches(level);
        long heldAt = level.getGameTime();
        level.tick();
        // The first tick under four torches sets the end 200 ticks past the time read before it: 1
        // gives 201.
        assertEquals(heldAt + 200, Game.data(spawner).getCooldownEndsAt());
        Game.coolDown(level, spawner, 1000);
        long longer = Game.data(spawner).getCooldownEndsAt();
        level.tick();
        assertEquals(longer, Game.data(spawner).getCooldownEndsAt());
        tick(level, 1500);
        // 1500 ticks is past the 1000-tick end, yet the torches keep it cooling.
        assertEquals(COOLDOWN, spawner.getState());

        level.removeBlock(POS.relative(Direction.NORTH));
        long releasedAt = level.getGameTime();
        tick(level, 200);
        // Once a torch is gone, the end is set 200 ticks after the removal, and the spawner still
        // cools on that tick.
        assertEquals(List.of(COOLDOWN, releasedAt + 200), List.of(spawner.getState(), Game.data(spawner).getCooldownEndsAt()));
        // The count loaded as 6 now saves as 0; -1 would mean the key was missing.
        assertEquals(0, level.getBlockEntity(POS).saveWithFullMetadata(level.registryAccess()).getIntOr("total_mobs_spawned", -1));
        level.tick();
        assertNotEquals(COOLDOWN, spawner.getState());
    }

    @Test
    void threeTorchesOrOneFacingTheSpawnerDoNotHoldIt() {
        // West side cases: no torch, and a torch facing east, which rests on the block further
        // west instead of the spawner.
        for (var west : List.of(Blocks.AIR.defaultBlockState(), Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.EAST))) {
            var level = new ServerLevel();
            TrialSpawner spawner = Game.zombieSpawner(level, false);
            torches(level);
            level.setBlock(POS.relative(Direction.WEST), west);
            Game.coolDown(level, spawner, 5);
            tick(level, 6);
            assertNotEquals(COOLDOWN, spawner.getState());
        }
    }

    @Test
    void fourAttachedTorchesStopTheClientTick() {
        var level = new Level(true);
        TrialSpawner spawner = Game.zombieSpawner(level, false);
        torches(level);
        // An unchanged spin shows the client tick was held; it moves again once a torch is gone.
        double spin = spawner.getStateData().getSpin();
        level.tick();
        assertEquals(spin, spawner.getStateData().getSpin());
        level.removeBlock(POS.relative(Direction.NORTH));
        level.tick();
        assertNotEquals(spin, spawner.getStateData().getSpin());
    }

    @Test
    void anOminousSpawnersRewardStepEjectsTheOminousKeyOrConsumables() {
        var level = new ServerLevel();
        Game.zombieSpawner(level, true).setState(level, TrialSpawnerState.EJECTING_REWARD);
        level.tick();
        // Either passes, since key and consumables are picked by weight, 3 to 7.
        assertTrue(Set.of("[1 minecraft:ominous_trial_key]", "[1 minecraft:golden_carrot]").contains(level.droppedItems.toString()));
    }

    @Test
    void onlyAnOminousSpawnerSwapsOnlyTheKeyAndConsumablesTables() {
        var level = new ServerLevel();
        // Each call places a fresh ominous spawner at POS and ejects one table; key and
        // consumables become ominous, the chest table does not.
        for (String table : List.of("spawners/trial_chamber/key", "spawners/trial_chamber/consumables", "chests/trial_chambers/reward")) {
            Game.zombieSpawner(level, true).ejectReward(level, POS, ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(table)));
        }
        Game.zombieSpawner(level, false).ejectReward(level, POS, ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("spawners/trial_chamber/key")));
        // In order: ominous key, golden carrot from ominous consumables, emerald from the
        // unchanged chest table, then the plain trial key.
        assertEquals("[1 minecraft:ominous_trial_key, 1 minecraft:golden_carrot, 1 minecraft:emerald, 1 minecraft:trial_key]", level.droppedItems.toString());
    }
}
