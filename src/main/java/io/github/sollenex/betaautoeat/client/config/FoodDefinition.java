/*
 * Describes one configurable food: a display name, heal amount, enabled flag and raw id strings,
 * as read from or written to the JSON config. resolve() turns those strings into a set of registry
 * entries, and matches() checks a stack against that set. Until resolve() runs the set is empty,
 * so isUsable() is false and no stack matches.
 */
package io.github.sollenex.betaautoeat.client.config;

import io.github.sollenex.betaautoeat.BetaAutoEat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class FoodDefinition {
    public String name;
    public int healAmount;
    public boolean enabled = true;
    public List<String> items = new ArrayList<>();

    /**
     * Transient, so Gson neither writes nor reads it; the initializer leaves it empty rather than
     * null.
     */
    private transient Set<class_1792> resolvedItems = Set.of();

    public FoodDefinition() {}

    public FoodDefinition(String name, int healAmount, boolean enabled, List<String> items) {
        this.name = name;
        this.healAmount = healAmount;
        this.enabled = enabled;
        this.items = items;
    }

    public void resolve() {
        Set<class_1792> resolved = new HashSet<>();
        // Each bad id is skipped on its own, whether parsing throws or the registry has no entry,
        // so one typo does not disable the whole food.
        for (String rawId : items) {
            class_2960 id;
            try {
                id = class_2960.method_60654(rawId);
            } catch (Exception e) {
                BetaAutoEat.LOGGER.warn("Invalid item id '{}' in food '{}', skipping", rawId, name);
                continue;
            }
            class_7923.field_41178.method_10223(id).ifPresentOrElse(
                ref -> resolved.add(ref.comp_349()),
                () -> BetaAutoEat.LOGGER.warn("Unknown item id '{}' in food '{}', skipping", rawId, name)
            );
        }
        // Replaces the previous set entirely, so ids removed from items stop matching after the
        // next resolve(); duplicate ids collapse into one entry.
        resolvedItems = resolved;
        if (resolved.isEmpty()) {
            BetaAutoEat.LOGGER.warn("Food '{}' has no resolvable items, it will never be used", name);
        }
    }

    public boolean isUsable() {
        return !resolvedItems.isEmpty();
    }

    /**
     * A stack for which method_7960() is true never matches, even if its method_7909() value is in
     * the set.
     */
    public boolean matches(class_1799 stack) {
        return !stack.method_7960() && resolvedItems.contains(stack.method_7909());
    }
}
