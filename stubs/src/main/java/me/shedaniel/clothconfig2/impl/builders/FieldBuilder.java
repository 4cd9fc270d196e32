package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's field builders and entries: a field's builder, and once built the
 * field itself, with its label, tooltip, current value and, for an int, its range.
 */
public class FieldBuilder<T> {
    public final class_2561 label;
    public class_2561 tooltip;
    private Integer min;
    private Integer max;
    private T value;
    private Consumer<T> saveConsumer;

    public FieldBuilder(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public FieldBuilder<T> setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(int max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> build() {
        // Returns the builder itself here, whereas Cloth Config's build() creates a separate list
        // entry.
        return this;
    }

    /** Host side: what the player typed or toggled. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        this.value = (T) value;
    }

    /** False for an int outside its min/max. */
    public boolean inRange() {
        if (!(value instanceof Integer number)) return true;
        return (min == null || number >= min) && (max == null || number <= max);
    }

    /** Hands the value to the save consumer. */
    public void store() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return label + ": " + value;
    }
}
