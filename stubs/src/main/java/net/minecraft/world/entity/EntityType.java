// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class EntityType<T> {
    public static final EntityType<?> ZOMBIE = new EntityType<>("Zombie");
    public static final EntityType<?> SKELETON = new EntityType<>("Skeleton");

    private final Component description;

    private EntityType(String name) {
        // The description is a literal English name here, where the game uses a translatable one.
        this.description = Component.literal(name);
    }

    public static Identifier getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    public Component getDescription() {
        return description;
    }
}
