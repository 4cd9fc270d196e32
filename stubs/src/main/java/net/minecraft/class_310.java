package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for Minecraft's MinecraftClient: the host side sets its fields and ticks it. */
public class class_310 {
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_636 field_1761 = new class_636();

    /** Host side: the end of one client tick. */
    public void tick() {
        for (ClientTickEvents.EndTick callback : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            callback.onEndTick(this);
        }
    }
}
