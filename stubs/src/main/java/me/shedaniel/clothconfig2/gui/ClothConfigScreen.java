package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's screen. The host side finds an entry by its label, or
 * {@code "Group/Label"} inside a sub-category, sets values, saves, and prints the screen as text.
 */
public class ClothConfigScreen extends class_437 {
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Every entry with its label, sub-category entries as {@code "Group/Label"}, in order. */
    public List<Map.Entry<String, FieldBuilder<?>>> entries() {
        List<Map.Entry<String, FieldBuilder<?>>> entries = new ArrayList<>();
        for (ConfigCategory category : categories) {
            for (FieldBuilder<?> entry : category.entries) {
                entries.add(Map.entry(entry.label.toString(), entry));
                if (entry instanceof SubCategoryBuilder group) {
                    group.entries.forEach(child -> entries.add(Map.entry(group.label + "/" + child.label, child)));
                }
            }
        }
        return entries;
    }

    /** Sets the first entry with this label. */
    public void set(String label, Object value) {
        entries().stream().filter(entry -> entry.getKey().equals(label)).findFirst().orElseThrow().getValue().setValue(value);
    }

    /**
     * Refused, storing nothing, while an int is out of its range; else every save consumer gets
     * its value, then the saving runnable runs.
     */
    public boolean save() {
        List<FieldBuilder<?>> fields = entries().stream().<FieldBuilder<?>>map(Map.Entry::getValue).toList();
        // Only int ranges are checked here; Cloth Config also flags other invalid input and keeps
        // its save button disabled while any error shows.
        if (!fields.stream().allMatch(FieldBuilder::inRange)) return false;
        fields.forEach(FieldBuilder::store);
        savingRunnable.run();
        return true;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("== " + title + " ==");
        for (ConfigCategory category : categories) {
            text.append("\n[").append(category.title).append("]");
            category.entries.forEach(entry -> text.append("\n  ").append(entry));
        }
        return text.toString();
    }
}
