/*
 * Holds the client-side auto-eat settings as one shared object backed by a pretty-printed JSON
 * file in the Fabric config directory. get() loads it once, and load() parses the file with Gson
 * and then calls resolve() so that each food's id strings are turned into lookup sets before use.
 * A missing, unreadable or malformed file, or one that parses to null, falls back to the built-in
 * defaults, and save() writes the current object back.
 */
package io.github.sollenex.betaautoeat.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.github.sollenex.betaautoeat.BetaAutoEat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class AutoEatConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance()
        .getConfigDir().resolve("beta-auto-eat.json");
    /**
     * Null until get() or load() first runs; every load() call replaces it, on both the file path
     * and the default path.
     */
    private static AutoEatConfig instance;

    public boolean enabled = true;
    public int healthTarget = 20;
    public long firstActionDelayMs = 300L;
    public long secondActionDelayMsAfterMove = 200L;
    public boolean actionDelayVarianceEnabled = false;
    public long actionDelayVarianceMs = 100L;
    public boolean showEatMessages = true;
    public List<FoodDefinition> foods = new ArrayList<>();

    /**
     * Gson builds the object through this no-arg constructor, so fields missing from the JSON keep
     * these defaults, but a "foods" array in the file replaces this whole list rather than adding
     * to it.
     */
    public AutoEatConfig() {
        // some default foods
        foods.add(new FoodDefinition("Mushroom Stew", 10, true, List.of("minecraft:mushroom_stew")));
        foods.add(new FoodDefinition("Bread", 5, true, List.of("minecraft:bread", "minecraft:nautilus_shell")));
        foods.add(new FoodDefinition("Raw Porkchop", 3, true, List.of("minecraft:porkchop", "minecraft:fermented_spider_eye")));
        foods.add(new FoodDefinition("Cooked Porkchop", 8, true, List.of("minecraft:cooked_porkchop", "minecraft:nether_brick")));
        foods.add(new FoodDefinition("Raw Fish", 2, true, List.of("minecraft:cod", "minecraft:rabbit_foot")));
        foods.add(new FoodDefinition("Cooked Fish", 5, true, List.of("minecraft:cooked_cod", "minecraft:rabbit_hide")));
        foods.add(new FoodDefinition("Apple", 4, false, List.of("minecraft:apple")));
        foods.add(new FoodDefinition("Golden Apple", 20, false, List.of("minecraft:golden_apple")));
        foods.add(new FoodDefinition("Cookie", 1, false, List.of("minecraft:cookie")));
    }

    public static AutoEatConfig createDefault() {
        return new AutoEatConfig();
    }

    /**
     * Must run after construction or parsing, because each food's resolved set is transient and
     * stays empty (isUsable() false) until this rebuilds it.
     */
    public void resolve() {
        for (FoodDefinition food : foods) {
            food.resolve();
        }
    }

    /**
     * Later calls return the same cached object until load() is called again.
     */
    public static AutoEatConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    public static AutoEatConfig load() {
        if (Files.exists(PATH)) {
            try {
                AutoEatConfig loaded = GSON.fromJson(Files.readString(PATH), AutoEatConfig.class);
                // Gson returns null for an empty file, so that case falls through to defaults
                // instead of caching null.
                if (loaded != null) {
                    loaded.resolve();
                    instance = loaded;
                    return instance;
                }
            } catch (IOException | JsonParseException e) {
                // Logged, not thrown, so a broken file never stops loading; the file stays as it
                // is until save() overwrites it.
                BetaAutoEat.LOGGER.error("Failed to load config, using defaults", e);
            }
        }
        instance = new AutoEatConfig();
        instance.resolve();
        return instance;
    }

    /**
     * Writes only the public fields, including each food's raw id list; the transient resolved
     * sets are not written.
     */
    public void save() {
        try {
            Files.writeString(PATH, GSON.toJson(this));
        } catch (IOException e) {
            BetaAutoEat.LOGGER.error("Failed to save config", e);
        }
    }
}
