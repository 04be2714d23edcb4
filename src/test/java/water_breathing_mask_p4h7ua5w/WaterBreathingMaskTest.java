/*
 * Drives the mod's mask item as a server or client player and checks its registration, equipping,
 * upgrading, tooltip and underwater wear. start boots the mod once and caches the registered item
 * in mask. Every test then builds fresh players with player, which puts one new mask in the main
 * hand and a given stack in the offhand, so slots and effects never carry over between tests. use,
 * head, tick and tooltip wrap the item and player calls so that assertions read results directly.
 * dive chains them: set a level, equip by use, submerge, then tick.
 */
package water_breathing_mask_p4h7ua5w;

import static org.junit.jupiter.api.Assertions.*;
import static water_breathing_mask_p4h7ua5w.item.WaterBreathingMaskItem.*;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WaterBreathingMaskTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_1799 EMPTY = class_1799.field_8037;
    /**
     * Read only after Host.start has run the mod's entrypoints.
     */
    private static class_1792 mask;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        Host.start();
        mask = WaterBreathingMask.WaterBreathingMask_ITEM;
    }

    /**
     * client picks the world side; the mask stack is new for each player, while other is stored as
     * given, so a test can watch that same stack shrink.
     */
    private static class_1657 player(boolean client, class_1799 other) {
        class_1657 player = new class_1657(new class_1937(client) {
        }) {
        };
        player.method_6122(MAIN, new class_1799(mask, 1));
        player.method_6122(class_1268.field_5810, other);
        return player;
    }

    /**
     * Always the main hand, which is where player puts the mask.
     */
    private static class_1269 use(class_1657 player) {
        return mask.method_7836(player.method_37908(), player, MAIN);
    }

    private static class_1799 head(class_1657 player) {
        return player.method_6118(class_1304.field_6169);
    }

    /** A server-side player in water wearing a mask of this level, equipped by use, after these ticks. */
    private static class_1657 dive(int level, int ticks) {
        class_1657 player = player(false, EMPTY);
        setUpgradeLevel(player.method_5998(MAIN), level);
        use(player);
        player.submerged = true;
        tick(player, ticks);
        return player;
    }

    /**
     * Each call is one game tick; at 20 ticks a second, 80 ticks are the 4s wear interval named in
     * the advanced tooltip.
     */
    private static void tick(class_1657 player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.method_5773();
        }
    }

    private static List<class_5250> tooltip(class_1799 stack, boolean advanced) {
        List<class_5250> lines = new ArrayList<>();
        // No context is passed; the last lambda answers the advanced flag.
        mask.method_67187(stack, null, new class_10712(), line -> lines.add((class_5250) line), () -> advanced);
        return lines;
    }

    @Test
    void startRegistersTheMaskAsAHelmetInTheCombatTab() {
        assertSame(mask, class_7923.field_41178.entries().get(WaterBreathingMask.MOD_ID + ":water_breathing_mask_p4h7ua5w"));
        assertSame(ModArmorMaterials.WATER_BREATHING_MASK_MAT, mask.settings.material);
        assertSame(class_8051.field_41934, mask.settings.type);
        assertEquals(1, mask.settings.maxCount);
        // List equality means the mask is the only entry the mod adds to the combat tab.
        assertEquals(List.of(mask), Host.COMBAT.items);
    }

    @Test
    void useEquipsOneMaskAtFullDurability() {
        class_1657 player = player(false, EMPTY);
        // field_5812 is what Host prints as SUCCESS, field_5811 as PASS.
        assertSame(class_1269.field_5812, use(player));
        // Equipping moves the stack: the head gets it at 1000 durability and the hand is left
        // empty.
        assertEquals(1000, getCustomDurability(head(player)));
        assertTrue(player.method_5998(MAIN).method_7960());
    }

    @Test
    void anOccupiedHeadSlotOrTheClientSideChangesNothing() {
        class_1657 occupied = player(false, EMPTY);
        // field_8207 is the item Host calls heart; here it only blocks the head slot.
        occupied.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8207, 1));
        assertSame(class_1269.field_5811, use(occupied));
        assertEquals(1, occupied.method_5998(MAIN).method_7947());
        class_1799 crystals = new class_1799(class_1802.field_8434, 4);
        // On the client, use still succeeds but neither spends the four crystals nor, once they
        // are gone, equips the mask.
        class_1657 client = player(true, crystals);
        assertSame(class_1269.field_5812, use(client));
        assertEquals(4, crystals.method_7947());
        crystals.method_7934(4);
        assertSame(class_1269.field_5812, use(client));
        assertTrue(head(client).method_7960());
    }

    @Test
    void crystalsThenAHeartUpgradeTheMaskToLevel2() {
        class_1799 crystals = new class_1799(class_1802.field_8434, 4);
        class_1657 player = player(false, crystals);
        class_1799 held = player.method_5998(MAIN);
        // Four crystals in the offhand make use an upgrade, not an equip: all four are spent and
        // the mask stays in hand with a glint, a sound and an action-bar message.
        use(player);
        assertEquals(0, crystals.method_7947());
        assertTrue(mask.method_7886(held));
        assertSame(class_3417.field_15119, player.sound);
        assertEquals("Upgraded to Level 1", ((class_5250) player.message).text);
        // At level 1 a heart in the offhand takes the mask to level 2.
        player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8207, 1));
        use(player);
        assertEquals(2, getUpgradeLevel(held));
    }

    @Test
    void creativeKeepsTheMaterialAndTooFewCrystalsOrLevel2Equip() {
        class_1799 crystals = new class_1799(class_1802.field_8434, 4);
        class_1657 creative = player(false, crystals);
        creative.creative = true;
        use(creative);
        assertEquals(4, crystals.method_7947());
        // Three crystals are too few, so use falls through to equipping a level 0 mask.
        class_1657 few = player(false, new class_1799(class_1802.field_8434, 3));
        use(few);
        assertEquals(0, getUpgradeLevel(head(few)));
        class_1799 heart = new class_1799(class_1802.field_8207, 1);
        class_1657 top = player(false, heart);
        // Level 2 takes no further upgrade, so the heart is kept and the mask is equipped.
        setUpgradeLevel(top.method_5998(MAIN), 2);
        use(top);
        assertEquals(1, heart.method_7947());
        assertFalse(head(top).method_7960());
    }

    @Test
    void tooltipOfAFreshMask() {
        // Counting from 0, the durability line is index 5, which the band and broken tests read.
        assertEquals(List.of("item.water-breathing-mask-p4h7ua5w.water_breathing_mask_p4h7ua5w.tooltip", "",
                "⚫ Upgrade Level: Basic", "  • Water Breathing", "", "Durability: Fresh", "",
                "Next Upgrade: Hold with 4 Prismarine Crystals"),
                tooltip(new class_1799(mask, 1), false).stream().map(line -> line.text).toList());
    }

    @Test
    void tooltipDurabilityBandsAndAdvancedLines() {
        class_1799 stack = new class_1799(mask, 1);
        // 601, 600 and 300 land in three different colors, so 600 is already below the top band;
        // once the mask is not fresh, the line shows the value out of 1000.
        int[] durabilities = {601, 600, 300};
        class_124[] colors = {class_124.field_1060, class_124.field_1054, class_124.field_1061};
        for (int i = 0; i < 3; i++) {
            setCustomDurability(stack, durabilities[i]);
            assertEquals(List.of(colors[i]), tooltip(stack, false).get(5).formatting);
        }
        assertEquals("Durability: 300/1000", tooltip(stack, false).get(5).text);
        // The advanced flag adds lines after the basic ones; index 10 is the wear rate.
        assertEquals("Loses 1 durability per 4s underwater", tooltip(stack, true).get(10).text);
    }

    @Test
    void underwaterTheMaskGivesWaterBreathingAndWearsOut() {
        // 80 underwater ticks at level 0 give water breathing and cost exactly one durability
        // point.
        class_1657 player = dive(0, 80);
        assertTrue(player.effects.containsKey(class_1294.field_5923));
        assertEquals(999, getCustomDurability(head(player)));
    }

    @Test
    void upgradesLengthenWaterBreathingAndAddDolphinsGrace() {
        class_1657 enhanced = dive(1, 1);
        // 199 is what remains of the level 1 effect after its one tick has counted it down.
        assertEquals(199, enhanced.effects.get(class_1294.field_5923).method_5584());
        assertFalse(enhanced.effects.containsKey(class_1294.field_5900));
        assertTrue(dive(2, 1).effects.containsKey(class_1294.field_5900));
    }

    @Test
    void surfacingDropsThePartialIntervalAndTheClientOrABareHeadGetsNothing() {
        // 79 + 79 underwater ticks would pass 80, but the tick in air resets the count, so neither
        // run completes an interval and durability stays 1000.
        class_1657 player = dive(0, 79);
        player.submerged = false;
        tick(player, 1);
        player.submerged = true;
        tick(player, 79);
        assertEquals(1000, getCustomDurability(head(player)));
        class_1657 client = player(true, EMPTY);
        // The same stack object goes to the head while it is still in the main hand.
        client.method_5673(class_1304.field_6169, client.method_5998(MAIN));
        // bare keeps its mask in hand, so its head slot is empty.
        class_1657 bare = player(false, EMPTY);
        client.submerged = bare.submerged = true;
        tick(client, 1);
        tick(bare, 1);
        assertTrue(client.effects.isEmpty() && bare.effects.isEmpty());
    }

    @Test
    void aWornOutMaskBreaksAndStopsWorking() {
        // dive(0, 0) only equips the mask, with no ticks.
        class_1657 player = dive(0, 0);
        setCustomDurability(head(player), 1);
        tick(player, 80);
        assertEquals("Durability: BROKEN", tooltip(head(player), false).get(5).text);
        // Effects from earlier ticks are cleared so that the next tick shows a broken mask grants
        // nothing.
        player.effects.clear();
        tick(player, 1);
        assertTrue(player.effects.isEmpty());
        // Damage of 5 against 3 remaining durability still ends broken.
        setCustomDurability(head(player), 3);
        damageMask(head(player), 5);
        assertTrue(isBroken(head(player)));
    }
}
