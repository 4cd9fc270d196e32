/*
 * Checks each job of the mod end to end: every test starts it through ModStart with a fresh
 * config, fills inventory slots, runs client ticks, then reads the selected slot, stack counts,
 * sent messages or the written file. With both delays at 0, a hotbar food is selected and eaten
 * within two ticks, while an inventory food is swapped into slot 8 first and eaten on the third
 * tick.
 */
package io.github.sollenex.betaautoeat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

/** One test a job of the mod, each through one start. */
class JobsTest extends ModStart {
    @Test
    void startRegistersTheToggleKeyAndTheTickHandler() throws Exception {
        start("");
        // Exactly one end-tick listener, because the loader start clears the list before the
        // entrypoints run; find throws when no such key was registered.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        KeyBindingHelper.find("key.beta-auto-eat.toggle");
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        // With no file at all, the defaults must be written during the start itself.
        startWithFile(null);
        String file = Files.readString(configFile());
        assertTrue(file.contains("\"healthTarget\": 20"), file);
        assertTrue(file.contains("\"name\": \"Mushroom Stew\""), file);
    }

    @Test
    void eatsFromTheHotbar() throws Exception {
        start("");
        give(2, "minecraft:bread", 3);
        tick(2);
        assertEquals(2, selected());
        assertEquals(2, count(2));
        // From 3 breads one is eaten, and worth 10 fits the 2 left times a heal of 5 per bread.
        assertEquals(List.of("2 items left (worth 10)"), player.messages);
    }

    @Test
    void swapsAnInventoryFoodIntoTheLastHotbarSlotThenEatsIt() throws Exception {
        start("");
        give(20, "minecraft:cooked_porkchop", 2);
        tick(2);
        assertEquals(2, count(8));
        // After two ticks the porkchops have moved from slot 20 into slot 8; the eat itself waits
        // for the third tick.
        assertTrue(player.method_31548().method_5438(20).method_7960());
        tick(1);
        assertEquals(1, count(8));
        assertEquals(8, selected());
    }

    @Test
    void restoresTheHotbarSlotHeldBefore() throws Exception {
        start("");
        player.method_31548().method_61496(4);
        give(0, "minecraft:bread", 3);
        tick(2);
        assertEquals(0, selected());
        // Full health ends the need, so the next tick only puts back slot 4.
        player.health = 20;
        tick(1);
        assertEquals(4, selected());
    }

    @Test
    void toggleKeyTurnsOffAndSaves() throws Exception {
        start("");
        give(0, "minecraft:bread", 3);
        KeyBindingHelper.find("key.beta-auto-eat.toggle").press();
        tick(3);
        assertEquals(List.of("Auto-Eat: OFF"), player.messages);
        assertEquals(3, count(0));
        assertTrue(Files.readString(configFile()).contains("\"enabled\": false"));
    }

    @Test
    void configScreenSaveWritesTheFileAndAppliesAtOnce() throws Exception {
        start("");
        ClothConfigScreen screen = (ClothConfigScreen) screenFactory().create(null);
        // Labels without a slash, past the seven top-level entries, are the nine food groups,
        // which must come in alphabetical order.
        List<String> groups = screen.entries().stream().map(Map.Entry::getKey).filter(label -> !label.contains("/")).skip(7).toList();
        assertEquals(9, groups.size());
        assertEquals(groups.stream().sorted().toList(), groups);
        screen.set("Health Target", 16);
        screen.set("Bread/Item IDs", List.of("minecraft:stone"));
        assertTrue(screen.save());
        assertTrue(Files.readString(configFile()).contains("\"healthTarget\": 16"));
        give(0, "minecraft:stone", 2);
        // Stone now counts as bread, so one is eaten without a restart.
        tick(2);
        assertEquals(1, count(0));
    }

    @Test
    void delayVarianceAddsToTheDelay() throws Exception {
        // A 600000 ms variance keeps the eat from happening within three ticks.
        start(", \"actionDelayVarianceEnabled\": true, \"actionDelayVarianceMs\": 600000");
        give(0, "minecraft:bread", 3);
        tick(3);
        assertEquals(3, count(0));
    }
}
