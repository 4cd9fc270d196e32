package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Minecraft's Registries: an item registry holding the vanilla ids that the mod's
 * default foods name, plus a few that are no food.
 */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = items(
            "mushroom_stew", "bread", "nautilus_shell", "porkchop", "fermented_spider_eye",
            "cooked_porkchop", "nether_brick", "cod", "rabbit_foot", "cooked_cod", "rabbit_hide",
            "apple", "golden_apple", "cookie", "stone", "dirt");

    private class_7923() {
    }

    private static class_7922<class_1792> items(String... paths) {
        Map<class_2960, class_6880.class_6883<class_1792>> entries = new HashMap<>();
        for (String path : paths) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            entries.put(id, new class_6880.class_6883<>(new class_1792(id.toString())));
        }
        return id -> Optional.ofNullable(entries.get(id));
    }
}
