package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: keeps the keys so the host side can press one. */
public final class KeyBindingHelper {
    /** Host side: the registered keys. */
    public static final List<class_304> KEYS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 key) {
        // No duplicate check here; Fabric API throws on a binding registered twice.
        KEYS.add(key);
        return key;
    }

    /** Host side: the registered key with this translation key. */
    public static class_304 find(String translationKey) {
        return KEYS.stream().filter(key -> key.translationKey().equals(translationKey)).findFirst().orElseThrow();
    }
}
