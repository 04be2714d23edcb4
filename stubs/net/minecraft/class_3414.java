// Stand-in for Minecraft's SoundEvent; here it is also its own registry entry.
package net.minecraft;

public record class_3414() implements class_6880<class_3414> {
}
