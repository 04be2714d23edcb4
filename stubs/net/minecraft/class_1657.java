// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1657 {
    private final class_1937 world;
    private final Map<Object, class_1799> slots = new LinkedHashMap<>();
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    public boolean submerged;
    public boolean creative;
    public class_2561 message;
    public class_3414 sound;

    protected class_1657(class_1937 world) { this.world = world; }
    public class_1799 method_5998(class_1268 hand) { return slots.getOrDefault(hand, class_1799.field_8037); }
    public void method_6122(class_1268 hand, class_1799 stack) { slots.put(hand, stack); }
    public class_1799 method_6118(class_1304 slot) { return slots.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { slots.put(slot, stack); }
    public boolean method_68878() { return creative; }
    public void method_5783(class_3414 sound, float volume, float pitch) { this.sound = sound; }
    /**
     * Non-overlay messages are dropped.
     */
    public void method_7353(class_2561 message, boolean overlay) { if (overlay) this.message = message; }
    public class_1937 method_37908() { return world; }
    public boolean method_5869() { return submerged; }

    /**
     * Always replaces and returns true; Minecraft merges with a current effect and may refuse.
     */
    public boolean method_6092(class_1293 effect) { effects.put(effect.effect, effect); return true; }

    /** One game tick: every active effect counts down and ends at 0. */
    public void method_5773() { effects.values().removeIf(effect -> --effect.duration <= 0); }
}
