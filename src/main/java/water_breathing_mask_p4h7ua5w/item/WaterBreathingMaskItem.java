/*
 * Mask item that keeps a per-stack upgrade level and a wear counter as integers in a class_2487
 * compound inside the stack's class_9334.field_49628 component. Using the mask either spends
 * material held in the other hand to raise the level, up to 2, or, when slot class_1304.field_6169
 * is empty, moves one mask there. The static accessors read and rewrite that compound. For
 * durability, 0 means unset and full and any negative value means broken. The tooltip reports the
 * level, the wear and the material needed for the next upgrade.
 */
package water_breathing_mask_p4h7ua5w.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_8051;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import water_breathing_mask_p4h7ua5w.ModArmorMaterials;

public class WaterBreathingMaskItem extends class_1792 {
    /**
     * Highest level: canUpgrade refuses at or above it, and setUpgradeLevel clamps to it, so a
     * request for 3 is stored as 2.
     */
    private static final int MAX_UPGRADE_LEVEL = 2;
    private static final String UPGRADE_LEVEL_KEY = "UpgradeLevel";
    private static final String CUSTOM_DURABILITY_KEY = "CustomDurability";
    /**
     * Full wear counter; damageMask reads an unset 0 as this value, and getDurabilityPercentage
     * reads an unset 0 as 100%.
     */
    private static final int MAX_DURABILITY = 1000;

    /**
     * Every mask is built with ModArmorMaterials.WATER_BREATHING_MASK_MAT, class_8051.field_41934
     * and a stack size of 1, so ModArmorMaterials.init() must have run before construction.
     */
    public WaterBreathingMaskItem(class_1792.class_1793 settings) {
        super(settings
                .method_66332(ModArmorMaterials.WATER_BREATHING_MASK_MAT, class_8051.field_41934)
                .method_7889(1));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return getUpgradeLevel(stack) > 0;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        // otherHand is the hand that was not used: field_5808 maps to field_5810, and any other
        // value maps to field_5808.
        class_1799 otherHand = user.method_5998(hand == class_1268.field_5808
                ? class_1268.field_5810
                : class_1268.field_5808);

        // Upgrading takes priority over equipping: whenever the other hand holds an accepted
        // material, the mask is upgraded and not worn.
        if (canUpgrade(held, otherHand)) {
            // The level change, the material use, the sound and the message happen only when
            // world.field_9236 is false; otherwise the method just returns the same result.
            if (!world.field_9236) {
                int currentLevel = getUpgradeLevel(held);
                // Example: a level 1 mask with a field_8207 item in the other hand reaches level 2
                // and uses up 1 of that item.
                setUpgradeLevel(held, currentLevel + 1);

                // Creative players keep the material; level 0 takes the 4 crystals it requires.
                if (!user.method_68878()) {
                    otherHand.method_7934(currentLevel == 0 ? 4 : 1);
                }

                user.method_5783(class_3417.field_15119, 1.0f, 1.0f);

                user.method_7353(class_2561.method_43470("Upgraded to Level " + (currentLevel + 1))
                        .method_27692(class_124.field_1075), true);
            }

            return class_1269.field_5812;
        }

        // A mask is equipped only into an empty slot; an occupied slot leads to field_5811 with
        // nothing changed.
        class_1799 helmet = user.method_6118(class_1304.field_6169);
        if (helmet.method_7960()) {
            if (!world.field_9236) {
                // Writing 1000 over an unset 0 changes no reading, since both count as full, but
                // the tooltip then shows 1000/1000 instead of Fresh; a worn or broken counter is
                // kept as it is.
                if (getCustomDurability(held) == 0) {
                    setCustomDurability(held, MAX_DURABILITY);
                }
                // method_7971(1) splits one mask off the held stack, and only that single item
                // goes into the slot.
                user.method_5673(class_1304.field_6169, held.method_7971(1));
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    /**
     * Checks the other hand against the current level: level 0 needs at least 4 field_8434, level
     * 1 needs a field_8207 with no count check, and level 2 or above never passes. Example: level
     * 0 holding 3 field_8434 returns false.
     */
    private boolean canUpgrade(class_1799 mask, class_1799 material) {
        int currentLevel = getUpgradeLevel(mask);

        if (currentLevel >= MAX_UPGRADE_LEVEL)
            return false;

        if (currentLevel == 0 &&
                material.method_31574(class_1802.field_8434) &&
                material.method_7947() >= 4) {
            return true;
        }

        if (currentLevel == 1 &&
                material.method_31574(class_1802.field_8207)) {
            return true;
        }

        return false;
    }

    /**
     * Falls back to class_9279.field_49302 when the stack has no such component, and to 0 when the
     * key is missing.
     */
    public static int getUpgradeLevel(class_1799 stack) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628,
                class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        return nbt.method_10550(UPGRADE_LEVEL_KEY).orElse(0);
    }

    /**
     * Edits the compound that was read, so other keys such as CustomDurability are kept, then sets
     * the rebuilt component back on the stack.
     */
    public static void setUpgradeLevel(class_1799 stack, int level) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628,
                class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        nbt.method_10569(UPGRADE_LEVEL_KEY, Math.min(level, MAX_UPGRADE_LEVEL));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Same lookup as getUpgradeLevel; a missing key yields 0, the unset marker.
     */
    public static int getCustomDurability(class_1799 stack) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628,
                class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        return nbt.method_10550(CUSTOM_DURABILITY_KEY).orElse(0);
    }

    public static void setCustomDurability(class_1799 stack, int durability) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628,
                class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();
        // A counter at 0 or below is stored as -1, so it reads as broken, not as the "unset" 0.
        nbt.method_10569(CUSTOM_DURABILITY_KEY, durability > 0 ? durability : -1);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Example: fresh mask (0) damaged by 5 becomes 995; 3 damaged by 5 is stored as -1, which
     * reads as broken.
     */
    public static void damageMask(class_1799 stack, int amount) {
        int current = getCustomDurability(stack);
        // Unset durability counts as full
        if (current == 0) {
            current = MAX_DURABILITY;
        }
        // A broken mask stays at -1: -1 damaged by 5 gives -6, which setCustomDurability stores as
        // -1 again.
        setCustomDurability(stack, current - amount);
    }

    public static boolean isBroken(class_1799 stack) {
        // Worn out is stored below 0; 0 is excluded because it means "never set".
        return getCustomDurability(stack) < 0;
    }

    public static int getMaxDurabilityValue() {
        return MAX_DURABILITY;
    }

    /**
     * Divides the counter by 1000, so 650 gives 0.65. A broken -1 would give -0.001, but the
     * tooltip checks isBroken before it calls this.
     */
    public static float getDurabilityPercentage(class_1799 stack) {
        int current = getCustomDurability(stack);
        // If durability is 0 (never set), it's full
        if (current == 0) {
            return 1.0f;
        }
        return (float) current / MAX_DURABILITY;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 displayComponent, Consumer<class_2561> textConsumer,
            class_1836 type) {
        // The base lines come first, and the mask's own lines follow them.
        super.method_67187(stack, context, displayComponent, textConsumer, type);

        int upgradeLevel = getUpgradeLevel(stack);
        int durability = getCustomDurability(stack);

        textConsumer.accept(class_2561.method_43471(
                "item.water-breathing-mask-p4h7ua5w.water_breathing_mask_p4h7ua5w.tooltip")
                .method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470(""));

        // A level outside 0 to 2 adds no level lines, only the blank separators.
        if (upgradeLevel == 0) {
            textConsumer.accept(class_2561.method_43470("⚫ Upgrade Level: Basic")
                    .method_27692(class_124.field_1080));
            textConsumer.accept(class_2561.method_43470("  • Water Breathing")
                    .method_27692(class_124.field_1062));
        } else if (upgradeLevel == 1) {
            textConsumer.accept(class_2561.method_43470("◆ Upgrade Level: Enhanced")
                    .method_27692(class_124.field_1060));
            textConsumer.accept(class_2561.method_43470("  • Extended Water Breathing")
                    .method_27692(class_124.field_1062));
        } else if (upgradeLevel == 2) {
            textConsumer.accept(class_2561.method_43470("✦ Upgrade Level: Superior")
                    .method_27692(class_124.field_1065));
            textConsumer.accept(class_2561.method_43470("  • Extended Water Breathing")
                    .method_27692(class_124.field_1062));
            textConsumer.accept(class_2561.method_43470("  • Swift Swimming")
                    .method_27692(class_124.field_1062));
        }

        textConsumer.accept(class_2561.method_43470(""));

        // 0 means "never set", so it shows as Fresh; a worn-out mask is stored below 0.
        if (durability == 0) {
            // Unset durability means the mask is unused
            textConsumer.accept(class_2561.method_43470("Durability: Fresh")
                    .method_27692(class_124.field_1060));
        } else if (isBroken(stack)) {
            textConsumer.accept(class_2561.method_43470("Durability: BROKEN")
                    .method_27695(class_124.field_1061, class_124.field_1067));
            textConsumer.accept(class_2561.method_43470("  (Repair to use)")
                    .method_27695(class_124.field_1079, class_124.field_1056));
        } else {
            float percentage = getDurabilityPercentage(stack);
            class_124 color;
            // The thresholds are strict: 650 (0.65) takes the first color, 400 (0.4) the second,
            // and exactly 300 (0.3) falls through to the third.
            if (percentage > 0.6f) {
                color = class_124.field_1060;
            } else if (percentage > 0.3f) {
                color = class_124.field_1054;
            } else {
                color = class_124.field_1061;
            }
            textConsumer.accept(class_2561.method_43470(
                    "Durability: " + durability + "/" + MAX_DURABILITY)
                    .method_27692(color));
        }

        // Level 2 gets no hint, because canUpgrade never upgrades from that level.
        if (upgradeLevel < MAX_UPGRADE_LEVEL) {
            textConsumer.accept(class_2561.method_43470(""));
            if (upgradeLevel == 0) {
                textConsumer.accept(class_2561.method_43470("Next Upgrade: Hold with 4 Prismarine Crystals")
                        .method_27695(class_124.field_1063, class_124.field_1056));
            } else if (upgradeLevel == 1) {
                textConsumer.accept(class_2561.method_43470("Next Upgrade: Hold with Heart of the Sea")
                        .method_27695(class_124.field_1063, class_124.field_1056));
            }
        }

        // These extra lines appear only when type.method_8035() returns true.
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Internal Level: " + upgradeLevel)
                    .method_27692(class_124.field_1064));
            textConsumer.accept(class_2561.method_43470("Loses 1 durability per 4s underwater")
                    .method_27692(class_124.field_1064));
        }
    }
}
