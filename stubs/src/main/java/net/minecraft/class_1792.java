package net.minecraft;

/** Stand-in for Minecraft's Item: one instance per registered id, compared by identity. */
public class class_1792 {
    private final String id;

    public class_1792(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
