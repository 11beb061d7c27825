/*
 * Fabric entry point that passes mod start-up to the shared MtsavMod.init call.
 */
package com.obtenex.mineable_trial_spawner_and_vault;

import net.fabricmc.api.ModInitializer;

public class MtsavFabricMod implements ModInitializer {

    @Override
    public void onInitialize() {
        MtsavMod.init();
    }
}
