/*
 * Answers IPlatformHelper's questions for Fabric: the platform name is a fixed string, while mod
 * presence and development mode are asked of FabricLoader's shared instance afresh on every call.
 */
package com.obtenex.mineable_trial_spawner_and_vault.platform;

import com.obtenex.mineable_trial_spawner_and_vault.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The Fabric implementation, registered in META-INF/services so that callers find it through ServiceLoader.
 */
public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }
}
