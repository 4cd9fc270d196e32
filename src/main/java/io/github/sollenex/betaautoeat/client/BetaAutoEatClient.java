/*
 * Client entry point that loads the auto-eat settings once, registers a toggle key and hooks a
 * handler onto the end of every client tick. That handler first flips and saves the enabled flag
 * for each pass of the key check. It then hands control to AutoEatManager, which holds the same
 * config object, so a toggle takes effect in the same tick.
 */
package io.github.sollenex.betaautoeat.client;

import io.github.sollenex.betaautoeat.BetaAutoEat;
import io.github.sollenex.betaautoeat.client.autoeat.AutoEatManager;
import io.github.sollenex.betaautoeat.client.config.AutoEatConfig;
import io.github.sollenex.betaautoeat.client.config.ConfigManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;

@Environment(EnvType.CLIENT)
public final class BetaAutoEatClient implements ClientModInitializer {

    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(BetaAutoEat.id("main"));

    // -1: unbound by default
    private final class_304 toggleKey = new class_304(
            "key.beta-auto-eat.toggle",
            -1,
            CATEGORY
    );

    @Override
    public void onInitializeClient() {
        AutoEatConfig config = ConfigManager.load();
        AutoEatManager manager = new AutoEatManager(config);

        KeyBindingHelper.registerKeyBinding(toggleKey);

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Each pass flips the flag and saves it, so two passes in one tick cancel each other
            // out.
            while (toggleKey.method_1436()) {
                config.enabled = !config.enabled;
                ConfigManager.save(config);
                if (mc.field_1724 != null) {
                    mc.field_1724.method_7353(
                            class_2561.method_43470("Auto-Eat: " + (config.enabled ? "ON" : "OFF")), true
                    );
                }
            }

            // Runs after the toggle handling, so when enabled has just become false, tick returns
            // at once.
            manager.tick(mc);
        });

        BetaAutoEat.LOGGER.info("beta-auto-eat initialized");
    }
}
