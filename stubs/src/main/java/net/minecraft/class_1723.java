package net.minecraft;

/** Stand-in for Minecraft's PlayerScreenHandler: only its sync id. */
public class class_1723 {
    public final int field_7763;

    public class_1723(int syncId) {
        this.field_7763 = syncId;
    }
}
