/*
 * Holds the client mod's shared identifier, a logger named after it, and a helper that pairs the
 * mod id with a path through class_2960.method_60655.
 */
package io.github.sollenex.betaautoeat.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class Constants {
    public static final String MOD_ID = "beta-auto-eat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Constants() {
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
