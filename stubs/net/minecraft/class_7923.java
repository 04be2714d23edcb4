// Stand-in for Minecraft's Registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>() {
        private final Map<String, class_1792> entries = new LinkedHashMap<>();

        public class_5321<? extends class_2378<class_1792>> method_46765() { return class_7924.field_41197; }
        // Unknown ids give null here, not Minecraft's default air item.
        public Map<String, class_1792> entries() { return entries; }
    };
}
