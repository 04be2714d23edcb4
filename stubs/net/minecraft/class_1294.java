// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5923 = new class_1291("water_breathing");
    public static final class_6880<class_1291> field_5900 = new class_1291("dolphins_grace");
}
