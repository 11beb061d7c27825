/*
 * Checks that the mod is wired in once loaded. Each mixin must have left merged methods in its
 * game class, and the main entry point must be the mod's initializer. Trial spawners and vaults
 * must take the new hardness while stone keeps its own, and ServiceLoader must find a platform
 * helper that asks the loader.
 */
package com.obtenex.mineable_trial_spawner_and_vault;

import static org.junit.jupiter.api.Assertions.*;

import com.obtenex.mineable_trial_spawner_and_vault.platform.services.*;

import java.lang.reflect.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.loader.api.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.transformer.meta.*;

class LoadTest {

    @Test
    void allElevenMixinsApplyAndTheEntryPointRuns() throws ClassNotFoundException {
        // A set, so a mixin that merged several methods, or into several targets, counts once.
        Set<String> applied = new HashSet<>();
        for (String target : List.of("state.BlockBehaviour$BlockStateBase", "Block", "TrialSpawnerBlock", "entity.TrialSpawnerBlockEntity",
                "entity.trialspawner.TrialSpawner", "entity.trialspawner.TrialSpawnerStateData", "entity.vault.VaultBlockEntity$Server",
                "entity.vault.VaultServerData", "entity.vault.VaultSharedData")) {
            // Each target name is appended to net.minecraft.world.level.block; methods tagged
            // MixinMerged name the mixin that added them.
            for (Method method : Class.forName("net.minecraft.world.level.block." + target).getDeclaredMethods()) {
                if (method.isAnnotationPresent(MixinMerged.class)) {
                    applied.add(method.getAnnotation(MixinMerged.class).mixin());
                }
            }
        }
        // Eleven distinct mixins over nine targets; on failure the message lists the names that
        // were found.
        assertEquals(11, applied.size(), applied::toString);
        // get(0), so the mod's initializer must be the first main entry point.
        assertInstanceOf(MtsavFabricMod.class, FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).get(0));
    }

    @Test
    void trialSpawnersAndVaultsTakeTheModsHardness() {
        var level = new ServerLevel();
        BlockState spawner = Blocks.TRIAL_SPAWNER.defaultBlockState();
        BlockState vault = Blocks.VAULT.defaultBlockState();
        for (BlockState state : List.of(spawner, spawner.setValue(TrialSpawnerBlock.OMINOUS, true), vault, vault.setValue(VaultBlock.OMINOUS, true))) {
            assertEquals(2.5f, state.getDestroySpeed(level, Game.POS));
        }
        assertEquals(1.5f, Blocks.STONE.defaultBlockState().getDestroySpeed(level, Game.POS));
    }

    @Test
    void thePlatformHelperIsFoundAndAsksTheLoader() {
        IPlatformHelper platform = ServiceLoader.load(IPlatformHelper.class).findFirst().orElseThrow();
        assertEquals("Fabric", platform.getPlatformName());
        assertTrue(platform.isModLoaded(Constants.MOD_ID));
        assertFalse(platform.isModLoaded("no_such_mod"));
    }
}
