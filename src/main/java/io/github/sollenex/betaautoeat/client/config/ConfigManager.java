/*
 * Loads the mod's JSON config from the loader's config directory into one shared AutoEatConfig,
 * and writes it back as pretty-printed UTF-8. A missing, empty or unreadable file falls back to
 * defaults, and each path calls resolve before the object is published. load must run before get,
 * which returns null until then.
 */
package io.github.sollenex.betaautoeat.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.github.sollenex.betaautoeat.client.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set only by load, and every caller of get receives this same object.
     */
    private static AutoEatConfig instance;

    private ConfigManager() {
    }

    public static AutoEatConfig get() {
        return instance;
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(Constants.MOD_ID + ".json");
    }

    public static AutoEatConfig load() {
        Path path = configPath();
        AutoEatConfig config;

        if (!Files.exists(path)) {
            config = AutoEatConfig.createDefault();
            // The defaults are written before resolve runs, so the new file holds unresolved
            // values.
            save(config);
        } else {
            try {
                String json = Files.readString(path, StandardCharsets.UTF_8);
                config = GSON.fromJson(json, AutoEatConfig.class);
                // Gson returns null instead of throwing for an empty or blank file.
                if (config == null) {
                    Constants.LOGGER.warn("Config file '{}' was empty, using defaults", path);
                    config = AutoEatConfig.createDefault();
                }
            } catch (IOException | JsonParseException e) {
                Constants.LOGGER.error("Failed to read config '{}', using defaults", path, e);
                config = AutoEatConfig.createDefault();
            }
        }

        config.resolve();
        instance = config;
        return config;
    }

    public static void save(AutoEatConfig config) {
        Path path = configPath();
        try {
            Files.writeString(path, GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Errors are logged and swallowed, so callers cannot tell whether the write succeeded.
            Constants.LOGGER.error("Failed to save config '{}'", path, e);
        }
    }
}
