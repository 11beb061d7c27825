// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // Only these two entity types are registered here, unlike the game.
        ENTITY_TYPE.register("zombie", EntityType.ZOMBIE);
        ENTITY_TYPE.register("skeleton", EntityType.SKELETON);
    }
}
