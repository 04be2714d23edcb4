// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    final class_6880<class_1291> effect;
    int duration;

    /**
     * Amplifier, ambient and both visibility flags are dropped; Minecraft keeps them.
     */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient,
            boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
    }

    public int method_5584() { return duration; }
}
