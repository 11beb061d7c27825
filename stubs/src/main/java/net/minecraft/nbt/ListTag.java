// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Object> {
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(value -> copy.add(copyOf(value)));
        return copy;
    }

    static Object copyOf(Object value) {
        return value instanceof CompoundTag tag ? tag.copy() : value instanceof ListTag list ? list.copy() : value;
    }
}
