// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.*;

public record TagKey<T>(Set<T> values) {
}
