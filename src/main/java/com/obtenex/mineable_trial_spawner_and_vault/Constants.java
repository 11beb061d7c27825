package com.obtenex.mineable_trial_spawner_and_vault;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared identifiers. The logger is named by MOD_NAME, so console lines show the readable name.
 */
public class Constants {
    /**
     * Mod id
     */
    public static final String MOD_ID = "mineable_trial_spawner_and_vault";

    /**
     * Mod name
     */
    public static final String MOD_NAME = "Mineable Trial Spawner and Vault";

    /**
     * Logger, log stuff to see in console (and latest.log)
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
