/*
 * Pins down the rules under the jobs, grouped by area in nested classes: which food is chosen, how
 * a pending second action and the slot restore behave, how the config file is read, and how the
 * config screen saves. Each nested class extends ModStart, so every test gets its own folder,
 * player and start.
 */
package io.github.sollenex.betaautoeat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.sollenex.betaautoeat.client.config.ConfigManager;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import net.minecraft.class_437;
import net.minecraft.class_638;

/** The rules that the jobs rest on. */
class RulesTest {
    @Nested
    class ChoosingFood extends ModStart {
        @Test
        void neverOverhealsWithTheTargetCappedAtMaxHealth() throws Exception {
            start("");
            // Max health 16 caps the target of 20, so from health 10 only 6 may be healed; bread
            // in slot 1 is expected because the porkchop would go over.
            player.maxHealth = 16;
            give(0, "minecraft:cooked_porkchop", 1);
            give(1, "minecraft:bread", 1);
            tick(2);
            assertEquals(1, selected());
        }

        @Test
        void biggestHealWinsAndTheLowestSlotOnATie() throws Exception {
            start("");
            // At health 2 the need is 18, so nothing overheals and the largest heal decides; slot
            // 3 is expected.
            player.health = 2;
            give(0, "minecraft:bread", 1);
            give(6, "minecraft:nether_brick", 1);
            give(3, "minecraft:cooked_porkchop", 1);
            tick(2);
            assertEquals(3, selected());
        }

        @Test
        void hotbarFoodWinsOverABiggerInventoryFood() throws Exception {
            start("");
            player.health = 2;
            give(0, "minecraft:bread", 1);
            give(20, "minecraft:mushroom_stew", 1);
            // The bread in slot 0 is eaten while the stew in slot 20 is never swapped in.
            tick(3);
            assertTrue(player.method_31548().method_5438(0).method_7960());
            assertEquals(1, count(20));
        }

        @Test
        void firstMatchingDefinitionWins() throws Exception {
            start(", \"foods\": [{\"name\": \"A\", \"healAmount\": 2, \"items\": [\"minecraft:bread\"]},"
                    + " {\"name\": \"B\", \"healAmount\": 5, \"items\": [\"minecraft:bread\"]}]");
            give(0, "minecraft:bread", 3);
            tick(2);
            // Both definitions name bread; worth 4 with 2 left means A's heal of 2 was used, not
            // B's 5.
            assertEquals(List.of("2 items left (worth 4)"), player.messages);
        }

        @Test
        void disabledFoodIsNeverEaten() throws Exception {
            start("");
            give(0, "minecraft:apple", 3);
            tick(3);
            assertEquals(3, count(0));
        }
    }

    @Nested
    class PendingAction extends ModStart {
        @Test
        void waitsWhileAScreenIsOpenOrThereIsNoWorldOrPlayer() throws Exception {
            start("");
            give(0, "minecraft:bread", 3);
            // An open screen, then no world, then no player, each for three ticks, must all hold
            // the eat back.
            client.field_1755 = new class_437();
            tick(3);
            client.field_1755 = null;
            client.field_1687 = null;
            tick(3);
            client.field_1687 = new class_638();
            client.field_1724 = null;
            tick(3);
            assertEquals(3, count(0));
            client.field_1724 = player;
            tick(2);
            assertEquals(2, count(0));
        }

        @Test
        void secondActionIsDroppedWhenTheSwapDidNotLandOrWouldNowOverheal() throws Exception {
            start("");
            give(20, "minecraft:cooked_porkchop", 2);
            tick(2);
            give(8, "minecraft:dirt", 1);
            // Dirt replaced the swapped porkchops in slot 8, so the pending eat is dropped and the
            // selection stays at 0.
            tick(1);
            assertEquals(0, selected());

            give(21, "minecraft:cooked_porkchop", 2);
            tick(2);
            assertEquals(2, count(8));
            // From health 15 a porkchop would now pass 20, so the eat after this second swap is
            // dropped too.
            player.health = 15;
            tick(1);
            assertEquals(2, count(8));
            assertEquals(0, selected());
        }

        @Test
        void restoreKeepsASelectionThePlayerChanged() throws Exception {
            start("");
            player.method_31548().method_61496(4);
            give(0, "minecraft:bread", 3);
            tick(2);
            // The player moves to slot 6 between the eat and the restore, and the restore must not
            // undo that.
            player.method_31548().method_61496(6);
            player.health = 20;
            tick(1);
            assertEquals(6, selected());
        }

        @Test
        void varianceAddsNothingWhenDisabledOrZero() throws Exception {
            start(", \"actionDelayVarianceMs\": 600000");
            give(0, "minecraft:bread", 3);
            tick(2);
            assertEquals(2, count(0));
            // Changes to the live config object apply on the next ticks without a save.
            ConfigManager.get().actionDelayVarianceEnabled = true;
            ConfigManager.get().actionDelayVarianceMs = 0;
            tick(2);
            assertEquals(1, count(0));
        }
    }

    @Nested
    class ConfigFile extends ModStart {
        @Test
        void emptyOrMalformedFileGivesTheDefaults() throws Exception {
            // The malformed text is dropped whole, so its healthTarget of 12 never applies; two
            // starts in one test work because each loader start clears the earlier state.
            for (String content : List.of("", "{\"healthTarget\": 12,")) {
                startWithFile(content);
                assertEquals(9, ConfigManager.get().foods.size());
                assertEquals(20, ConfigManager.get().healthTarget);
            }
        }

        @Test
        void ownFoodsReplaceTheDefaultsAndBadIdsAreSkipped() throws Exception {
            start(", \"foods\": [{\"name\": \"Rations\", \"healAmount\": 3,"
                    + " \"items\": [\"Not An Id!\", \"minecraft:no_such_item\", \"minecraft:dirt\"]}]");
            give(0, "minecraft:bread", 1);
            give(1, "minecraft:dirt", 2);
            tick(2);
            // Own foods replace the nine defaults, so bread stays uneaten, and the two bad ids are
            // skipped while dirt is still eaten.
            assertEquals(1, count(0));
            assertEquals(1, count(1));
        }
    }

    @Nested
    class ConfigScreen extends ModStart {
        @Test
        void outOfRangeValueIsRefusedAndNothingIsWritten() throws Exception {
            start("");
            String before = Files.readString(configFile());
            ClothConfigScreen screen = (ClothConfigScreen) screenFactory().create(null);
            screen.set("Show Eat Messages", false);
            screen.set("Health Target", 21);
            // An out-of-range Health Target refuses the whole save, so even the valid Show Eat
            // Messages change is neither written nor applied.
            assertFalse(screen.save());
            assertEquals(before, Files.readString(configFile()));
            assertTrue(ConfigManager.get().showEatMessages);
        }

        @Test
        void noFactoryWithoutClothConfig() throws Exception {
            start("", "cloth-config");
            // With cloth-config reported missing, the Mod Menu entrypoint still loads but offers
            // no factory.
            assertNull(screenFactory());
        }
    }
}
