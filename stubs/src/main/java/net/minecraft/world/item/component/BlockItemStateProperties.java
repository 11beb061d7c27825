// Stand-in for Minecraft's BlockItemStateProperties.
package net.minecraft.world.item.component;

import java.util.*;

public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());

    public boolean isEmpty() {
        return properties.isEmpty();
    }
}
