package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for Fabric Loader: reads the {@code fabric.mod.json} files on the class path, creates
 * the classes their entrypoints name, and keeps the game folder whose {@code config/} the mods use.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    /** The mods that the stand-ins replace. */
    private static final List<String> STAND_INS = List.of("minecraft", "fabricloader", "fabric-api", "modmenu", "cloth-config");

    private final Set<String> modIds = new HashSet<>();
    private final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
    private Path gameDir = Path.of(".");

    private FabricLoaderImpl() {
    }

    /**
     * Host side: starts the game afresh in {@code gameDir}, as if the mods named in
     * {@code missingMods} were not installed, and runs the main then the client entrypoints.
     */
    public void start(Path gameDir, String... missingMods) {
        this.gameDir = gameDir;
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        KeyBindingHelper.KEYS.clear();
        modIds.clear();
        entrypoints.clear();
        modIds.addAll(STAND_INS);
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    modIds.add(mod.get("id").getAsString());
                    for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                        for (JsonElement className : entry.getValue().getAsJsonArray()) {
                            // Only plain class-name strings are read here; Fabric Loader also
                            // accepts an object with an adapter and a value, which getAsString
                            // rejects.
                            entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(className.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        modIds.removeAll(List.of(missingMods));
        getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Host side: a new instance of each class named under {@code key}. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (String className : entrypoints.getOrDefault(key, List.of())) {
            try {
                // A new instance on every call here; Fabric Loader creates each entrypoint once
                // and returns the same objects.
                instances.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className, e);
            }
        }
        return instances;
    }

    /** Host side: the ids of the mods loaded. */
    public Set<String> modIds() {
        return modIds;
    }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean isModLoaded(String modId) {
        return modIds.contains(modId);
    }
}
