package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item and a count. */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Host side: a stack of the registered item {@code id}; an unknown id throws. */
    public static class_1799 of(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item: " + id)).comp_349(), count);
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * Gives null for EMPTY or a null-item stack, where Minecraft's getItem gives air for any empty
     * stack.
     */
    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    /** Host side: takes one item off the stack. */
    public void decrement() {
        count--;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + "*" + count;
    }
}
