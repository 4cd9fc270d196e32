package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/**
 * Stand-in for Minecraft's MutableText: a literal, or a translation key shown through the
 * loaded mods' {@code assets/<modid>/lang/en_us.json}, else as the key.
 */
public class class_5250 implements class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    @Override
    public String toString() {
        // Gives the translated or literal text itself, while Minecraft's MutableText toString
        // gives a debug form of its contents.
        return translatable ? language().getOrDefault(content, content) : content;
    }

    private static synchronized Map<String, String> language() {
        if (LANGUAGE.isEmpty()) {
            for (String modId : FabricLoaderImpl.INSTANCE.modIds()) {
                try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                    if (in != null) {
                        LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                                new InputStreamReader(in, StandardCharsets.UTF_8),
                                new TypeToken<Map<String, String>>() {}.getType()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return LANGUAGE;
    }
}
