// Stand-in for Minecraft's StatusEffect, named; here it is also its own registry entry.
package net.minecraft;

public class class_1291 implements class_6880<class_1291> {
    private final String name;

    class_1291(String name) { this.name = name; }

    public String toString() { return name; }
}
