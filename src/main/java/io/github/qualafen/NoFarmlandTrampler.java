package io.github.qualafen;

import io.github.qualafen.config.FarmlandConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod initialization class.
 * This class is initialized by Fabric when the mod is loaded.
 */
public class NoFarmlandTrampler implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("no_farmland_trample");

    @Override
    public void onInitialize() {
        // Loads the config before any landing check runs. The call is idempotent, so the dedicated
        // server entrypoint can call it too.
        FarmlandConfig.load();
        LOGGER.info("No Farmland Trample mod initialized!");
    }
}
