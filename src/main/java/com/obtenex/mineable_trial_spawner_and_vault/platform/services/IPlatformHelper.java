package com.obtenex.mineable_trial_spawner_and_vault.platform.services;

/**
 * Callers query the platform through this interface rather than through a specific implementation.
 */
public interface IPlatformHelper {

    /**
     * Gets the name of the current platform
     * 
     * @return The name of the current platform.
     */
    String getPlatformName();

    /**
     * Checks if a mod with the given id is loaded.
     *
     * @param modId The mod to check if it is loaded.
     * @return True if the mod is loaded, false otherwise.
     */
    boolean isModLoaded(String modId);

    /**
     * Check if the game is currently in a development environment.
     * 
     * @return True if in a development environment, false otherwise.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Gets the name of the environment type as a string.
     * 
     * @return The name of the environment type.
     */
    default String getEnvironmentName() {

        // Unless an implementation overrides this, it always returns exactly one of these two
        // strings.
        return isDevelopmentEnvironment() ? "development" : "production";
    }
}
