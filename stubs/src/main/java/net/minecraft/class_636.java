package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayerInteractionManager: using an item takes one off the
 * selected hotbar stack (it heals nothing); a SWAP click swaps a slot with a hotbar slot.
 */
public class class_636 {
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1661 inventory = player.method_31548();
        int slot = inventory.method_67532();
        class_1799 stack = inventory.method_5438(slot);
        if (stack.method_7960()) return class_1269.PASS;
        stack.decrement();
        System.out.println("[use] " + stack.method_7909() + " from hotbar slot " + slot + ", " + stack.method_7947() + " left there");
        return class_1269.SUCCESS;
    }

    /** Screen handler slot ids 9-35 are main slots 9-35, 36-44 the hotbar 0-8. */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        // Swaps whatever the action and ignores syncId, while Minecraft's clickSlot sends a click
        // for the open handler.
        class_1661 inventory = player.method_31548();
        int slot = slotId >= 36 ? slotId - 36 : slotId;
        class_1799 moved = inventory.method_5438(slot);
        inventory.setStack(slot, inventory.method_5438(button));
        inventory.setStack(button, moved);
        System.out.println("[swap] slot " + slot + " (" + moved + ") with hotbar slot " + button);
    }
}
