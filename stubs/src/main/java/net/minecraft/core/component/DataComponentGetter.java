// Stand-in for Minecraft's DataComponentGetter.
package net.minecraft.core.component;

public interface DataComponentGetter {
    <T> T get(DataComponentType<T> type);
}
