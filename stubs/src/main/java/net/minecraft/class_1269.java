package net.minecraft;

/** Stand-in for Minecraft's ActionResult. */
public enum class_1269 {
    SUCCESS,
    PASS
}
