package io.github.qualafen.server;

import io.github.qualafen.config.FarmlandConfig;

import net.fabricmc.api.DedicatedServerModInitializer;

/**
 * Dedicated server entrypoint for the No Farmland Trample mod.
 */
public class QualaFenServer implements DedicatedServerModInitializer {

    @Override
    public void onInitializeServer() {
        // Calling load() here is harmless when the main initializer has already loaded the config,
        // because load() returns early.
        FarmlandConfig.load();
    }
}
