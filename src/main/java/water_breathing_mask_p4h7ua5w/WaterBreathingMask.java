/*
 * Fabric entry point that, at startup, builds the mask's material, registers the mask item and
 * adds it to item group class_7706.field_40202. The order matters: material first, then an id and
 * key from MOD_ID, then registration through registerItem, then the group listener.
 */
package water_breathing_mask_p4h7ua5w;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import water_breathing_mask_p4h7ua5w.item.WaterBreathingMaskItem;

public class WaterBreathingMask implements ModInitializer {
	/**
	 * Namespace for the item id, the no_repair tag and the equipment asset key, and also the
	 * logger name.
	 */
	public static final String MOD_ID = "water-breathing-mask-p4h7ua5w";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static class_1792 WaterBreathingMask_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Water Breathing Mask Mod!");

		// Must come before item creation, because WaterBreathingMaskItem's constructor reads
		// ModArmorMaterials.WATER_BREATHING_MASK_MAT, which is null until this call.
		ModArmorMaterials.init();

		class_2960 itemId = class_2960.method_60655(MOD_ID, "water_breathing_mask_p4h7ua5w");
		class_5321<class_1792> itemKey = class_5321.method_29179(
				class_7924.field_41197, itemId);

		WaterBreathingMask_ITEM = registerItem(
				itemKey,
				WaterBreathingMaskItem::new,
				new class_1792.class_1793()
						.method_63686(itemKey)
						.method_7889(1));

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register((
				FabricItemGroupEntries entries) -> entries.method_45421(WaterBreathingMask_ITEM));

		LOGGER.info("Water Breathing Mask initialized successfully!");
	}

	private static <T extends class_1792> T registerItem(
			class_5321<class_1792> key,
			Function<class_1792.class_1793, T> factory,
			class_1792.class_1793 settings) {
		// Puts the key on the settings before the factory builds the item, then registers the item
		// under that key in class_7923.field_41178 and returns the registered instance.
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
