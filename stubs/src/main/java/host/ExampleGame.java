package host;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The start example: plays the game's part with the stand-ins, and holds no logic of the mod.
 * Arguments: {@code <health> [slot=itemId*count ...]}, for example
 * {@code 10 0=minecraft:bread*3 20=minecraft:cooked_porkchop*2}.
 */
public final class ExampleGame {
    private static final Pattern SLOT = Pattern.compile("(\\d+)=([^*]+)\\*(\\d+)");
    private static final int SECONDS = 4;

    private ExampleGame() {
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length == 0 || !args[0].matches("\\d+(\\.\\d+)?")) {
            throw new IllegalArgumentException("Usage: <health> [slot=itemId*count ...], got: " + String.join(" ", args));
        }
        class_746 player = new class_746(Float.parseFloat(args[0]));
        for (int i = 1; i < args.length; i++) {
            Matcher slot = SLOT.matcher(args[i]);
            if (!slot.matches() || Integer.parseInt(slot.group(1)) > 35) {
                throw new IllegalArgumentException("Malformed argument '" + args[i] + "': expected slot=itemId*count, slot 0-35");
            }
            player.method_31548().setStack(Integer.parseInt(slot.group(1)), class_1799.of(slot.group(2), Integer.parseInt(slot.group(3))));
        }

        // The loader runs the main and client entrypoints; the config lands in run/config/.
        FabricLoaderImpl.INSTANCE.start(Path.of("run"));
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        client.field_1724 = player;

        System.out.println("-- " + SECONDS + " seconds of play at health " + player.health + " of " + player.maxHealth);
        for (int tick = 0; tick < SECONDS * 20; tick++) {
            client.tick();
            Thread.sleep(50);
        }

        System.out.println("-- the toggle key is pressed");
        KeyBindingHelper.find("key.beta-auto-eat.toggle").press();
        client.tick();

        System.out.println("-- Mod Menu's Configure button");
        for (ModMenuApi api : FabricLoaderImpl.INSTANCE.getEntrypoints("modmenu", ModMenuApi.class)) {
            ConfigScreenFactory<?> factory = api.getModConfigScreenFactory();
            System.out.println(factory == null ? "no config screen" : factory.create(null));
        }
    }
}
