package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's sub-category: a group of entries, open or closed. */
public class SubCategoryBuilder extends FieldBuilder<Void> {
    public final List<FieldBuilder<?>> entries = new ArrayList<>();
    private boolean expanded;

    public SubCategoryBuilder(class_2561 label) {
        super(label, null);
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * Keeps builders unbuilt, whereas Cloth Config's sub-category adds built list entries.
     */
    public boolean add(FieldBuilder<?> entry) {
        return entries.add(entry);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(label + (expanded ? " (open)" : " (closed)"));
        entries.forEach(entry -> text.append("\n    ").append(entry));
        return text.toString();
    }
}
