/*
 * Builds the Mod Menu settings screen with Cloth Config and offers it only when that library is
 * loaded. Each entry starts from the current value in the shared config. Its save consumer writes
 * the edited value straight back into the config object or into its FoodDefinition. The saving
 * runnable then calls resolve and persists the result through ConfigManager. Food definitions
 * appear as collapsed subcategories in name order.
 */
package io.github.sollenex.betaautoeat.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.sollenex.betaautoeat.client.config.AutoEatConfig;
import io.github.sollenex.betaautoeat.client.config.ConfigManager;
import io.github.sollenex.betaautoeat.client.config.FoodDefinition;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class BetaAutoEatModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Without cloth-config no factory is returned, so buildScreen, which depends on it, is
        // never reached.
        if (!FabricLoader.getInstance().isModLoaded("cloth-config")) {
            return null;
        }
        return BetaAutoEatModMenuIntegration::buildScreen;
    }

    private static class_437 buildScreen(class_437 parent) {
        // Entries read their initial values from this instance and their save consumers mutate it
        // in place, so the runnable below saves exactly the edited object.
        AutoEatConfig config = ConfigManager.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("title.beta-auto-eat.config"))
                .solidBackground()
                .setSavingRunnable(() -> {
                    // resolve is applied to the edited fields before writing, so the saved file
                    // holds the resolved state.
                    config.resolve();
                    ConfigManager.save(config);
                });

        ConfigCategory general = builder.getOrCreateCategory(
                class_2561.method_43471("category.beta-auto-eat.general"));
        ConfigEntryBuilder entries = builder.entryBuilder();

        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("option.beta-auto-eat.enabled"), config.enabled)
                .setSaveConsumer(v -> config.enabled = v)
                .build());

        // Limited to 1 through 20; the manager also caps it at the player's method_6063() value
        // when it computes missing health.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471("option.beta-auto-eat.health_target"), config.healthTarget)
                .setMin(1).setMax(20)
                .setTooltip(class_2561.method_43471("option.beta-auto-eat.health_target.tooltip"))
                .setSaveConsumer(v -> config.healthTarget = v)
                .build());

        // The delay fields are cast to int for startIntField, and the int results widen back on
        // save; the 0 to 10000 limits keep delays non-negative.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471("option.beta-auto-eat.first_action_delay_ms"), (int) config.firstActionDelayMs)
                .setMin(0).setMax(10000)
                .setTooltip(class_2561.method_43471("option.beta-auto-eat.first_action_delay_ms.tooltip"))
                .setSaveConsumer(v -> config.firstActionDelayMs = v)
                .build());

        // Delay after an inventory food has been swapped into hotbar slot 8, before that food is
        // eaten.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471("option.beta-auto-eat.second_action_delay_ms"), (int) config.secondActionDelayMsAfterMove)
                .setMin(0).setMax(10000)
                .setTooltip(class_2561.method_43471("option.beta-auto-eat.second_action_delay_ms.tooltip"))
                .setSaveConsumer(v -> config.secondActionDelayMsAfterMove = v)
                .build());

        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("option.beta-auto-eat.action_delay_variance_enabled"),
                        config.actionDelayVarianceEnabled)
                .setTooltip(class_2561.method_43471("option.beta-auto-eat.action_delay_variance_enabled.tooltip"))
                .setSaveConsumer(v -> config.actionDelayVarianceEnabled = v)
                .build());

        // The minimum of 0 keeps the bound passed to nextLong in applyVariance at 1 or more; while
        // the toggle above is off, this value is ignored.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471("option.beta-auto-eat.action_delay_variance_ms"), (int) config.actionDelayVarianceMs)
                .setMin(0).setMax(5000)
                .setTooltip(class_2561.method_43471("option.beta-auto-eat.action_delay_variance_ms.tooltip"))
                .setSaveConsumer(v -> config.actionDelayVarianceMs = v)
                .build());

        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("option.beta-auto-eat.show_eat_messages"), config.showEatMessages)
                .setTooltip(class_2561.method_43471("option.beta-auto-eat.show_eat_messages.tooltip"))
                .setSaveConsumer(v -> config.showEatMessages = v)
                .build());

        // Sorting a copy leaves config.foods in its own order, which decides which definition an
        // item matches first. The copy holds the same FoodDefinition objects, so the edits below
        // still reach the config.
        List<FoodDefinition> sortedFoods = new ArrayList<>(config.foods);
        sortedFoods.sort(Comparator.comparing(food -> food.name));
        for (FoodDefinition food : sortedFoods) {
            // Each food gets its own collapsed group, titled with food.name.
            SubCategoryBuilder group = entries.startSubCategory(class_2561.method_43470(food.name))
                    .setExpanded(false);

            group.add(entries.startBooleanToggle(
                            class_2561.method_43471("option.beta-auto-eat.food_enabled"), food.enabled)
                    .setSaveConsumer(v -> food.enabled = v)
                    .build());

            // On save, the edited list replaces food.items as a whole.
            group.add(entries.startStrList(
                            class_2561.method_43471("option.beta-auto-eat.food_item_ids"), food.items)
                    .setSaveConsumer(v -> food.items = v)
                    .build());

            general.addEntry(group.build());
        }

        return builder.build();
    }
}
