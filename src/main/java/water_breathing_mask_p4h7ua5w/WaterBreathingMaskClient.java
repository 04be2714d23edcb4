/*
 * Client entry point whose onInitializeClient is empty, so the client side adds nothing here.
 */
package water_breathing_mask_p4h7ua5w;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WaterBreathingMaskClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
