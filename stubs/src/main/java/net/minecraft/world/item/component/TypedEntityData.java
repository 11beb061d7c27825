// Stand-in for Minecraft's TypedEntityData.
package net.minecraft.world.item.component;

import net.minecraft.nbt.*;

public record TypedEntityData<T>(T type, CompoundTag tag) {
    public static <T> TypedEntityData<T> of(T type, CompoundTag tag) {
        return new TypedEntityData<>(type, tag);
    }

    public CompoundTag getUnsafe() {
        return tag;
    }
}
