/*
 * Drives automatic eating as a timed state machine polled from each client tick. When health is
 * below the target, tick picks the best-fitting food, remembers the selected hotbar slot and
 * schedules a first action. When that action fires, a hotbar food is selected and used directly.
 * An inventory food is instead swapped into hotbar slot 8 and a second action is scheduled to eat
 * it. Once no food fits, the remembered slot is restored.
 */
package io.github.sollenex.betaautoeat.client.autoeat;

import io.github.sollenex.betaautoeat.client.config.AutoEatConfig;
import io.github.sollenex.betaautoeat.client.config.FoodDefinition;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class AutoEatManager {
    private static final int HOTBAR_SIZE = 9;
    private static final int INVENTORY_SIZE = 36;
    private static final int LAST_HOTBAR_SLOT = 8;

    private final AutoEatConfig config;
    /**
     * Null while idle; while it is set, tick only waits for it to come due and never starts a new
     * scan.
     */
    private PendingAction pendingAction;

    @Environment(EnvType.CLIENT)
    private enum ActionState {
        WAITING_FIRST,
        WAITING_SECOND
    }

    @Environment(EnvType.CLIENT)
    private enum SourceLocation {
        HOTBAR,
        INVENTORY
    }

    @Environment(EnvType.CLIENT)
    private record Candidate(SourceLocation source, int slot, FoodDefinition food) {}

    @Environment(EnvType.CLIENT)
    private static final class PendingAction {
        ActionState state;
        long dueAtMillis;
        FoodDefinition expectedFood;

        PendingAction(ActionState state, long dueAtMillis, FoodDefinition expectedFood) {
            this.state = state;
            this.dueAtMillis = dueAtMillis;
            this.expectedFood = expectedFood;
        }
    }

    /**
     * -1 means nothing is saved; the slot is captured when the first action of a run is scheduled
     * and cleared by maybeRestoreHotbar.
     */
    private int savedHotbarSlot = -1;
    /**
     * Hotbar slot the mod last selected; it is compared with the current selection so the saved
     * slot is restored only if the player has not changed slot since.
     */
    private int lastSlotSetByMod = -1;

    public AutoEatManager(AutoEatConfig config) {
        this.config = config;
    }

    public void tick(class_310 mc) {
        if (!config.enabled) return;

        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1755 != null) return;

        long now = System.currentTimeMillis();

        if (pendingAction != null) {
            if (now >= pendingAction.dueAtMillis) {
                fireScheduledAction(mc, player);
            }
            return;
        }

        Candidate candidate = findCandidate(player);
        if (candidate == null) {
            maybeRestoreHotbar(player);
            return;
        }

        if (savedHotbarSlot == -1) {
            savedHotbarSlot = player.method_31548().method_67532();
        }

        pendingAction = new PendingAction(
                ActionState.WAITING_FIRST,
                now + applyVariance(config.firstActionDelayMs),
                candidate.food()
        );
    }

    private void fireScheduledAction(class_310 mc, class_746 player) {
        ActionState state = pendingAction.state;
        FoodDefinition expected = pendingAction.expectedFood;
        // Cleared before acting so that any early return leaves the manager idle; only the
        // inventory branch schedules a new action.
        pendingAction = null;

        if (state == ActionState.WAITING_FIRST) {
            // Scans again because health and inventory may have changed during the delay; if
            // nothing fits any more, the action is dropped.
            Candidate candidate = findCandidate(player);
            if (candidate == null) return;

            if (candidate.source() == SourceLocation.HOTBAR) {
                selectAndEat(mc, player, candidate.slot(), candidate.food());
            } else {
                moveToLastHotbarSlot(mc, player, candidate.slot());
                long now = System.currentTimeMillis();
                pendingAction = new PendingAction(
                        ActionState.WAITING_SECOND,
                        now + applyVariance(config.secondActionDelayMsAfterMove),
                        candidate.food()
                );
            }
        } else {
            class_1799 stack = player.method_31548().method_5438(LAST_HOTBAR_SLOT);
            // Slot 8 must still hold the food that was moved there, and that food must still not
            // overshoot the missing health; otherwise nothing is eaten.
            if (!expected.matches(stack)) return;
            if (expected.healAmount > effectiveMissingHealth(player)) return;
            selectAndEat(mc, player, LAST_HOTBAR_SLOT, expected);
        }
    }

    private float effectiveMissingHealth(class_746 player) {
        // Caps the target at method_6063() and subtracts method_6032(); for example, target 18,
        // cap 20 and current 13 give 5 missing.
        float effectiveTarget = Math.min(config.healthTarget, player.method_6063());
        return effectiveTarget - player.method_6032();
    }

    private long applyVariance(long baseDelayMs) {
        if (!config.actionDelayVarianceEnabled) return baseDelayMs;
        // The bound of nextLong is exclusive, so adding 1 yields 0 to actionDelayVarianceMs
        // inclusive; for example, base 200 and variance 100 give 200 to 300 ms.
        return baseDelayMs + ThreadLocalRandom.current().nextLong(config.actionDelayVarianceMs + 1L);
    }

    private Candidate findCandidate(class_746 player) {
        float missingHealth = effectiveMissingHealth(player);
        if (missingHealth <= 0) return null;

        class_1661 inv = player.method_31548();
        // Hotbar food always wins over inventory food, even when the inventory holds a better fit.
        Candidate hotbarCandidate = scanRange(inv, 0, HOTBAR_SIZE, missingHealth, SourceLocation.HOTBAR);
        if (hotbarCandidate != null) return hotbarCandidate;

        return scanRange(inv, HOTBAR_SIZE, INVENTORY_SIZE, missingHealth, SourceLocation.INVENTORY);
    }

    private Candidate scanRange(class_1661 inv, int fromSlot, int toSlotExclusive,
                                float missingHealth, SourceLocation source) {
        FoodDefinition bestFood = null;
        int bestSlot = -1;

        for (int slot = fromSlot; slot < toSlotExclusive; slot++) {
            class_1799 stack = inv.method_5438(slot);
            if (stack.method_7960()) continue;

            FoodDefinition food = matchFood(stack);
            if (food == null) continue;
            if (!food.isUsable() || !food.enabled) continue;
            if (food.healAmount > missingHealth) continue;

            // Foods that would overshoot were skipped above: with 5 missing and foods healing 3, 4
            // and 6, the 6 is skipped and the 4 chosen. The strict comparison keeps the earliest
            // slot on ties.
            if (bestFood == null || food.healAmount > bestFood.healAmount) {
                bestFood = food;
                bestSlot = slot;
            }
        }

        return bestFood == null ? null : new Candidate(source, bestSlot, bestFood);
    }

    private FoodDefinition matchFood(class_1799 stack) {
        // Returns the first definition in list order whose matches accepts the stack, so list
        // order decides which definition an item belongs to; the caller checks enabled and usable
        // only afterwards.
        for (FoodDefinition food : config.foods) {
            if (food.matches(stack)) return food;
        }
        return null;
    }

    private int countMatching(class_746 player, FoodDefinition food) {
        int total = 0;
        class_1661 inv = player.method_31548();
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            class_1799 stack = inv.method_5438(slot);
            if (food.matches(stack)) total += stack.method_7947();
        }
        return total;
    }

    private void selectAndEat(class_310 mc, class_746 player, int hotbarSlot, FoodDefinition food) {
        // Minus one for the item about to be eaten, counted over slots 0 to 35; for example, 5
        // matching items healing 4 give 4 left, worth 16.
        int remaining = countMatching(player, food) - 1;
        player.method_31548().method_61496(hotbarSlot);
        // Recorded so that maybeRestoreHotbar can tell whether the player changed slot afterwards.
        lastSlotSetByMod = hotbarSlot;
        mc.field_1761.method_2919(player, class_1268.field_5808);

        if (config.showEatMessages) {
            int worth = remaining * food.healAmount;
            player.method_7353(
                    class_2561.method_43470(remaining + " items left (worth " + worth + ")"), true);
        }
    }

    // Swaps the given inventory slot with the last hotbar slot
    private void moveToLastHotbarSlot(class_310 mc, class_746 player, int inventorySlot) {
        mc.field_1761.method_2906(
                player.field_7498.field_7763,
                inventorySlot,
                LAST_HOTBAR_SLOT,
                class_1713.field_7791,
                player
        );
    }

    private void maybeRestoreHotbar(class_746 player) {
        if (savedHotbarSlot == -1) return;

        class_1661 inv = player.method_31548();
        // Restores only when the selection is still the one the mod set; either way the saved
        // state is cleared for the next run.
        if (inv.method_67532() == lastSlotSetByMod) {
            inv.method_61496(savedHotbarSlot);
            lastSlotSetByMod = savedHotbarSlot;
        }
        savedHotbarSlot = -1;
        lastSlotSetByMod = -1;
    }
}
