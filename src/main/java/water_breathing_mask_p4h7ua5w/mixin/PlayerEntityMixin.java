/*
 * Injects at the head of the player's tick method and, on the side where the world flag is false,
 * applies status effects while the mask item is worn in the checked slot and is not broken. A
 * counter on each player counts consecutive ticks where the player check passes, and damages the
 * mask every 80 of them.
 */
package water_breathing_mask_p4h7ua5w.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import water_breathing_mask_p4h7ua5w.WaterBreathingMask;
import water_breathing_mask_p4h7ua5w.item.WaterBreathingMaskItem;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    /**
     * Kept per player instance, so each player has its own count; it persists between ticks.
     */
    private int waterBreathingMask$tickCounter = 0;

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void waterBreathingMask$onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Returns early when the world flag is set, so effects and damage happen only where it is
        // false.
        if (player.method_37908().field_9236) return;

        class_1799 helmet = player.method_6118(class_1304.field_6169);
        if (!helmet.method_31574(WaterBreathingMask.WaterBreathingMask_ITEM)) return;

        int upgradeLevel = WaterBreathingMaskItem.getUpgradeLevel(helmet);

        // A broken mask returns before the counter is touched, so the count is neither advanced
        // nor reset.
        if (WaterBreathingMaskItem.isBroken(helmet)) return;

        if (player.method_5869()) {
            // Effects are reapplied every qualifying tick, so the duration only sets how long they
            // linger afterwards: 60 ticks at level 0, 200 at level 1 or higher.
            int duration = 60;
            if (upgradeLevel >= 1) duration = 200;

            player.method_6092(new class_1293(class_1294.field_5923, duration, 0, false, false, true));

            if (upgradeLevel >= 2) {
                player.method_6092(new class_1293(class_1294.field_5900, duration, 0, false, false, true));
            }

            // The mask loses one durability point every 80 ticks spent underwater
            waterBreathingMask$tickCounter++;
            // With 160 qualifying ticks in a row, damage lands on the 80th and the 160th; any
            // failing tick restarts at zero.
            if (waterBreathingMask$tickCounter >= 80) {
                WaterBreathingMaskItem.damageMask(helmet, 1);
                waterBreathingMask$tickCounter = 0;
            }

        } else {
            waterBreathingMask$tickCounter = 0;
        }
    }
}
