package net.minecraft;

/** Stand-in for Minecraft's DefaultedRegistry. */
public interface class_7922<T> extends class_2378<T> {
}
