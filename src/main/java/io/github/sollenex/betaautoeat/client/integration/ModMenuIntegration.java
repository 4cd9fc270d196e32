/*
 * Supplies Mod Menu with a Cloth Config screen that edits the shared AutoEatConfig from
 * ConfigManager.get in place. Each entry's save consumer writes straight into that object or one
 * of its FoodDefinition entries, and the saving runnable then calls resolve and persists it
 * through ConfigManager.save. The screen reads current values each time it is built, so
 * ConfigManager.load must have run first.
 */
package io.github.sollenex.betaautoeat.client.integration;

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
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference fits the factory's single method and receives the screen to return
        // to.
        return ModMenuIntegration::buildScreen;
    }

    private static class_437 buildScreen(class_437 parent) {
        AutoEatConfig config = ConfigManager.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Beta Auto-Eat"))
                .solidBackground()
                .setSavingRunnable(() -> {
                    // This applies to the edited object the same resolve step that load applies to
                    // a freshly read config, before it is written.
                    config.resolve();
                    ConfigManager.save(config);
                });

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enabled"), config.enabled)
                .setSaveConsumer(v -> config.enabled = v)
                .build());

        // The field is bounded to 1 through 20, and by the tooltip's scale 14 targets seven
        // hearts.
        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("Health Target"), config.healthTarget)
                .setMin(1).setMax(20)
                .setTooltip(class_2561.method_43470("The amount of health the mod will target. 20 = 10 hearts"))
                .setSaveConsumer(v -> config.healthTarget = v)
                .build());

        // The delay is cast to int for the int field, and the saved value is widened back to long.
        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("First Action Delay (ms)"), (int) config.firstActionDelayMs)
                .setMin(0).setMax(10000)
                .setTooltip(class_2561.method_43470("Milliseconds before taking the first action (eating or moving item)"))
                .setSaveConsumer(v -> config.firstActionDelayMs = v)
                .build());

        // The 10000 ms cap keeps values entered here well inside int range, so the cast loses
        // nothing for them.
        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("Second Action Delay After Move (ms)"), (int) config.secondActionDelayMsAfterMove)
                .setMin(0).setMax(10000)
                .setTooltip(class_2561.method_43470("Milliseconds before eating the item after moving it"))
                .setSaveConsumer(v -> config.secondActionDelayMsAfterMove = v)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Action Delay Variance Enabled"), config.actionDelayVarianceEnabled)
                .setTooltip(class_2561.method_43470("Whether or not to add additional (random) delay"))
                .setSaveConsumer(v -> config.actionDelayVarianceEnabled = v)
                .build());

        // With 300 entered, the extra delay falls anywhere from 0 to 300 ms. The value is saved
        // even while the toggle above is off.
        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("Action Delay Variance (ms)"), (int) config.actionDelayVarianceMs)
                .setMin(0).setMax(5000)
                .setTooltip(class_2561.method_43470("Milliseconds of additional delay. Random from 0 to input value"))
                .setSaveConsumer(v -> config.actionDelayVarianceMs = v)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Eat Messages"), config.showEatMessages)
                .setTooltip(class_2561.method_43470("Whether or not to show a message above your hotbar after eating"))
                .setSaveConsumer(v -> config.showEatMessages = v)
                .build());

        // Sorting a copy leaves the order of config.foods untouched. The copy still holds the same
        // FoodDefinition objects, so the save consumers below edit the config's own entries.
        List<FoodDefinition> sortedFoods = new ArrayList<>(config.foods);
        // Natural String order is case-sensitive, so a food named "Zebra" is listed before
        // "apple". A null name would make the comparison throw.
        sortedFoods.sort(Comparator.comparing(food -> food.name));

        for (FoodDefinition food : sortedFoods) {
            SubCategoryBuilder group = entryBuilder.startSubCategory(class_2561.method_43470(food.name));
            // Each food group starts collapsed, which keeps the screen short when many foods are
            // defined.
            group.setExpanded(false);

            group.add(entryBuilder.startBooleanToggle(class_2561.method_43470("Enabled"), food.enabled)
                    .setSaveConsumer(v -> food.enabled = v)
                    .build());

            // On save, the whole item list is replaced with the edited list rather than merged.
            group.add(entryBuilder.startStrList(class_2561.method_43470("Item IDs"), food.items)
                    .setSaveConsumer(v -> food.items = v)
                    .build());

            general.addEntry(group.build());
        }

        return builder.build();
    }
}
