package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: only its presence counts. */
public class class_638 {
}
