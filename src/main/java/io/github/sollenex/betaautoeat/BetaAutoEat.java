package io.github.sollenex.betaautoeat;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetaAutoEat implements ModInitializer {
	public static final String MOD_ID = "beta-auto-eat";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Beta Auto-Eat initialized!");
	}

	/**
	 * Joins MOD_ID with the given path, so every id this mod builds shares the same namespace.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
