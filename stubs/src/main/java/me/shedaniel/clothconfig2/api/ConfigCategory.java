package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigCategory: a titled list of entries. */
public class ConfigCategory {
    public final class_2561 title;
    public final List<FieldBuilder<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 title) {
        this.title = title;
    }

    /**
     * Keeps the field builder itself and never builds it, whereas Cloth Config's addEntry takes an
     * already built entry.
     */
    public ConfigCategory addEntry(FieldBuilder<?> entry) {
        entries.add(entry);
        return this;
    }
}
