// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(new class_1792(new class_1792.class_1793()), 0);
    private final class_1792 item;
    private int count;
    /**
     * Starts empty, without the item's default components that Minecraft's stacks inherit.
     */
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    /**
     * Empty stacks give a placeholder item rather than Minecraft's air.
     */
    public class_1792 method_7909() { return method_7960() ? field_8037.item : item; }
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7934(int amount) { count -= amount; }
    public boolean method_7960() { return count <= 0; }

    public class_1799 method_7971(int amount) {
        class_1799 split = new class_1799(item, Math.min(amount, method_7947()));
        split.components.putAll(components);
        method_7934(split.count);
        return split;
    }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }
}
