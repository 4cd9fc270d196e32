package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's PlayerEntity: health, an inventory, the screen handler's sync id, and
 * the messages it was sent, each printed and kept for the host side.
 */
public class class_1657 {
    public final class_1723 field_7498 = new class_1723(0);
    public final List<String> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    public float health;
    public float maxHealth = 20;

    public class_1657(float health) {
        this.health = health;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.toString());
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public float method_6063() {
        // A plain field here; Minecraft reads max health from the entity's max-health attribute.
        return maxHealth;
    }

    public float method_6032() {
        return health;
    }
}
