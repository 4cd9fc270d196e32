package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots, 0-8 the hotbar, and a selected slot. */
public class class_1661 {
    private final class_1799[] main = new class_1799[36];
    private int selectedSlot;

    public class_1661() {
        Arrays.fill(main, class_1799.EMPTY);
    }

    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    /** Host side: puts a stack into a main slot. */
    public void setStack(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    public int method_67532() {
        return selectedSlot;
    }

    public void method_61496(int slot) {
        selectedSlot = slot;
    }
}
