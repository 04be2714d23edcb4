/*
 * Builds the one class_1741 value that the mask item is constructed with. It pairs four class_8051
 * entries with 2, 6, 5 and 2, adds a tag key named no_repair in the mod's namespace, and adds a
 * key into the minecraft:equipment_asset registry.
 */
package water_breathing_mask_p4h7ua5w;

import java.util.Map;

import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_8051;

public final class ModArmorMaterials {

    /**
     * Null until init() runs; WaterBreathingMaskItem's constructor reads it, so init() must run
     * first.
     */
    public static class_1741 WATER_BREATHING_MASK_MAT;

    public static void init() {
        Map<class_8051, Integer> defense = Map.of(
                class_8051.field_41934, 2,
                class_8051.field_41935, 6,
                class_8051.field_41936, 5,
                class_8051.field_41937, 2);

        class_6862<class_1792> NO_REPAIR = class_6862.method_40092(
                class_7923.field_41178.method_46765(),
                class_2960.method_60655(WaterBreathingMask.MOD_ID, "no_repair"));

        // The last argument reuses the item's path, water_breathing_mask_p4h7ua5w, under the mod
        // namespace.
        WATER_BREATHING_MASK_MAT = new class_1741(
                20,
                defense,
                12,
                class_3417.field_14684,
                1.5f,
                0.0f,
                NO_REPAIR,
                class_5321.method_29179(
                        class_5321.method_29180(class_2960.method_60655("minecraft", "equipment_asset")),
                        class_2960.method_60655(WaterBreathingMask.MOD_ID, "water_breathing_mask_p4h7ua5w")));
    }
}
