package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's ConfigBuilder: builds a {@link ClothConfigScreen}. */
public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private class_2561 title = class_2561.method_43470("");
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        // Ignored here; Cloth Config keeps the parent to return to on close.
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder solidBackground() {
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        for (ConfigCategory category : categories) {
            if (category.title.toString().equals(title.toString())) return category;
        }
        ConfigCategory category = new ConfigCategory(title);
        categories.add(category);
        return category;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public class_437 build() {
        return new ClothConfigScreen(title, categories, savingRunnable);
    }
}
