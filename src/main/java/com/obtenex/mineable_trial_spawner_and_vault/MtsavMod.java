/*
 * Common start-up hook whose init has an empty body, so calling it does nothing.
 */
package com.obtenex.mineable_trial_spawner_and_vault;

public class MtsavMod {

    public static void init() {
    }
}
