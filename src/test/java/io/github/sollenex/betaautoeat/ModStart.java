/*
 * Gives each test its own temporary game folder, a client and a player at health 10; start or
 * startWithFile writes the config, runs the loader start, and only then hands the client a world
 * and this player. A test must call one of them before tick, since the tick handler is registered
 * during the start.
 */
package io.github.sollenex.betaautoeat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/** One start of the mod as fabric.mod.json joins it, in a temporary game folder. */
abstract class ModStart {
    @TempDir
    Path gameDir;
    final class_310 client = new class_310();
    final class_746 player = new class_746(10);

    Path configFile() {
        return gameDir.resolve("config/beta-auto-eat.json");
    }

    /** Starts with a config file holding the delays at 0 and the given JSON members. */
    void start(String members, String... missingMods) throws IOException {
        // Members are joined after the two zero delays, so a non-empty string must begin with a
        // comma.
        startWithFile("{\"firstActionDelayMs\": 0, \"secondActionDelayMsAfterMove\": 0" + members + "}", missingMods);
    }

    /** Starts with this config file content, or none when null. */
    void startWithFile(String content, String... missingMods) throws IOException {
        if (content != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), content);
        }
        // The file is written before this call, since the loader start runs the entrypoints that
        // read or write the config.
        FabricLoaderImpl.INSTANCE.start(gameDir, missingMods);
        client.field_1687 = new class_638();
        client.field_1724 = player;
    }

    ConfigScreenFactory<?> screenFactory() {
        return FabricLoaderImpl.INSTANCE.getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory();
    }

    void give(int slot, String itemId, int count) {
        player.method_31548().setStack(slot, class_1799.of(itemId, count));
    }

    int count(int slot) {
        return player.method_31548().method_5438(slot).method_7947();
    }

    int selected() {
        return player.method_31548().method_67532();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }
}
