package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: presses queue until the mod consumes them. */
public class class_304 {
    private final String translationKey;
    private int pendingPresses;

    public class_304(String translationKey, int code, class_11900 category) {
        // The key code and category are dropped, while Minecraft's KeyBinding keeps both.
        this.translationKey = translationKey;
    }

    public boolean method_1436() {
        if (pendingPresses == 0) return false;
        pendingPresses--;
        return true;
    }

    /** Host side: the key's translation key. */
    public String translationKey() {
        return translationKey;
    }

    /** Host side: one press of the key. */
    public void press() {
        pendingPresses++;
    }

    /** Stand-in for KeyBinding.Category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
