// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /**
     * Any object is stored here, while the game's put accepts only a Tag.
     */
    public void put(String key, Object value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public Object get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    private <T> Optional<T> get(String key, Class<T> type) {
        return Optional.ofNullable(tags.get(key)).filter(type::isInstance).map(type::cast);
    }

    public Optional<CompoundTag> getCompound(String key) {
        return get(key, CompoundTag.class);
    }

    public Optional<String> getString(String key) {
        return get(key, String.class);
    }

    public String getStringOr(String key, String defaultValue) {
        return getString(key).orElse(defaultValue);
    }

    public Optional<Long> getLong(String key) {
        return get(key, Number.class).map(Number::longValue);
    }

    public long getLongOr(String key, long defaultValue) {
        return getLong(key).orElse(defaultValue);
    }

    public int getIntOr(String key, int defaultValue) {
        return get(key, Number.class).map(Number::intValue).orElse(defaultValue);
    }

    public ListTag getListOrEmpty(String key) {
        return get(key, ListTag.class).orElseGet(ListTag::new);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.put(key, ListTag.copyOf(value)));
        return copy;
    }

    @Override
    public String toString() {
        // This prints Java's map form, not the SNBT text the game prints.
        return tags.toString();
    }
}
