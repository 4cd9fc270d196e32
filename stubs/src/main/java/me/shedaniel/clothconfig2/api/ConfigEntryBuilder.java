package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder. */
public class ConfigEntryBuilder {
    /**
     * Each start method returns a plain FieldBuilder, whereas Cloth Config returns typed builders
     * such as BooleanToggleBuilder.
     */
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<Integer> startIntField(class_2561 label, int value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<List<String>> startStrList(class_2561 label, List<String> value) {
        return new FieldBuilder<>(label, value);
    }

    public SubCategoryBuilder startSubCategory(class_2561 label) {
        return new SubCategoryBuilder(label);
    }
}
