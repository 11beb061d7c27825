// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.nbt.*;

/**
 * The game's is an interface.
 */
public record ValueInput(CompoundTag tag) {
    public Optional<Long> getLong(String key) {
        return tag.getLong(key);
    }
}
