// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.Map;

public interface class_2378<T> {
    class_5321<? extends class_2378<T>> method_46765();

    Map<String, T> entries();

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        // A duplicate key overwrites here; Minecraft throws.
        registry.entries().put(key.value.toString(), entry);
        return entry;
    }
}
