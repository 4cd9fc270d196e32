package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's Registry: entries looked up by id. */
public interface class_2378<T> {
    Optional<class_6880.class_6883<T>> method_10223(class_2960 id);
}
