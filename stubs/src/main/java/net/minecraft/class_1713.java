/*
 * Holds a single constant, where Minecraft's SlotActionType has several.
 */
package net.minecraft;

/** Stand-in for Minecraft's SlotActionType. */
public enum class_1713 {
    field_7791
}
