// Stand-in for the game and Fabric Loader: starts the mod, then plays a player's typed actions.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import water_breathing_mask_p4h7ua5w.WaterBreathingMask;
import water_breathing_mask_p4h7ua5w.item.WaterBreathingMaskItem;

public class Host {
    public static final FabricItemGroupEntries COMBAT = new FabricItemGroupEntries();
    private static final String USAGE = "hold (main|off) (mask|crystals|heart|empty)( \\d{1,6})?|use (main|off)"
            + "|tick \\d{1,6} (water|air)|creative (on|off)|tooltip (main|head)( advanced)?|tab";
    private static final JsonObject MOD = resource("fabric.mod.json");
    private static Map<String, class_1792> items;
    private static JsonObject lang;

    /**
     * Every main entrypoint and then every client one always runs, whereas Fabric Loader skips
     * client entrypoints on a dedicated server.
     */
    public static void start() throws ReflectiveOperationException {
        JsonObject entrypoints = MOD.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        // The combat tab's entries are gathered once, here, into one list, so listeners registered
        // later are never reached, unlike the game, which rebuilds tab contents on refresh.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(COMBAT);
    }

    private static JsonObject resource(String path) {
        return JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/" + path)))
                .getAsJsonObject();
    }

    public static void main(String[] args) throws Exception {
        start();
        lang = resource("assets/" + MOD.get("id").getAsString() + "/lang/en_us.json");
        items = Map.of("mask", WaterBreathingMask.WaterBreathingMask_ITEM, "crystals", class_1802.field_8434,
                "heart", class_1802.field_8207);
        // Only a server-side world exists, so typed commands never reach client-side paths.
        class_1937 world = new class_1937(false) {
        };
        class_1657 player = new class_1657(world) {
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().matches(USAGE)) {
                System.out.println("usage: " + USAGE);
                continue;
            }
            String[] words = line.trim().split(" ");
            class_1268 hand = words.length > 1 && words[1].equals("off") ? class_1268.field_5810 : class_1268.field_5808;
            class_1799 held = player.method_5998(hand);
            switch (words[0]) {
                case "hold" -> player.method_6122(hand, items.containsKey(words[2])
                        ? new class_1799(items.get(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1)
                        : class_1799.field_8037);
                case "use" -> System.out.println(held.method_7909().method_7836(world, player, hand)
                        == class_1269.field_5811 ? "PASS" : "SUCCESS");
                case "tick" -> {
                    // Submersion is set directly for the whole run instead of following the
                    // player's position as in the game.
                    player.submerged = words[2].equals("water");
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        player.method_5773();
                    }
                }
                case "creative" -> player.creative = words[1].equals("on");
                case "tooltip" -> {
                    class_1799 stack = words[1].equals("head") ? player.method_6118(class_1304.field_6169) : held;
                    stack.method_7909().method_67187(stack, null, new class_10712(),
                            text -> System.out.println(resolve(text)), () -> words.length > 2);
                }
                default -> class_7923.field_41178.entries().forEach((id, item) -> {
                    if (COMBAT.items.contains(item)) {
                        System.out.println(id);
                    }
                });
            }
            System.out.println("main: " + describe(player.method_5998(class_1268.field_5808))
                    + " | off: " + describe(player.method_5998(class_1268.field_5810))
                    + " | head: " + describe(player.method_6118(class_1304.field_6169)) + "\neffects: "
                    + player.effects.entrySet().stream().map(effect -> effect.getKey() + " "
                            + effect.getValue().method_5584()).collect(Collectors.joining(", "))
                    + "\naction bar: " + (player.message == null ? "" : resolve(player.message)));
        }
    }

    private static String describe(class_1799 stack) {
        return items.entrySet().stream().filter(item -> stack.method_31574(item.getValue()))
                .map(item -> item.getKey() + " x" + stack.method_7947() + (item.getKey().equals("mask")
                        ? " level " + WaterBreathingMaskItem.getUpgradeLevel(stack)
                                + " durability " + WaterBreathingMaskItem.getCustomDurability(stack)
                        : ""))
                .findFirst().orElse("empty");
    }

    /** Translatable text comes from the mod's en_us.json; a missing key shows as the key. */
    private static String resolve(class_2561 text) {
        class_5250 mutable = (class_5250) text;
        return mutable.translatable && lang.has(mutable.text) ? lang.get(mutable.text).getAsString() : mutable.text;
    }
}
