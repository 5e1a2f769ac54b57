/*
 * Holds the mod's switches as static booleans and syncs them with a pretty-printed JSON file in
 * the loader's config directory. load() writes the current values if the file is missing;
 * otherwise it reads the file, copies each non-null value onto the statics, and writes all keys
 * back. On an I/O or JSON syntax error it moves the file aside with a ".broken" suffix and writes
 * the current values afresh. Once a load succeeds, later calls return at once, so both entrypoints
 * can call it.
 */
package io.github.qualafen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import io.github.qualafen.NoFarmlandTrampler;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuration class for the No Farmland Trample mod.
 * Handles loading and saving configuration to a JSON file.
 */
public class FarmlandConfig {
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("no_farmland_trample.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set only after the file was read or written without error; if recovery also fails it stays
     * false, so the next load() call tries again.
     */
    private static boolean loaded = false;

    // Configuration values
    public static boolean enabled = true;
    /**
     * These initial values are the defaults, kept for any key that is absent or null in the file.
     */
    public static boolean preventPlayers = true;
    public static boolean preventMobs = true;
    public static boolean preventAnimals = true;
    public static boolean preventVillagers = true;
    public static boolean preventProjectiles = true;
    public static boolean preventFallingBlocks = true;

    public static void load() {
        if (loaded) {
            return;
        }

        try {
            // createDirectories does not fail when the directory already exists, so this runs on
            // every first load.
            Files.createDirectories(CONFIG_DIR);

            if (!Files.exists(CONFIG_FILE)) {
                saveToFile(ConfigData.fromCurrentSettings());
                NoFarmlandTrampler.LOGGER.info("Created default configuration at: " + CONFIG_FILE);
            } else {
                loadFromFile();
                NoFarmlandTrampler.LOGGER.info("Loaded configuration from: " + CONFIG_FILE);
            }
            loaded = true;
        } catch (IOException | JsonSyntaxException e) {
            // An IOException from the rewrite inside loadFromFile also lands here, after apply()
            // has already changed the statics.
            NoFarmlandTrampler.LOGGER.error("Failed to load configuration: " + e.getMessage(), e);
            try {
                // With the file "no_farmland_trample.json", the copy becomes
                // "no_farmland_trample.json.broken" in the same directory; REPLACE_EXISTING
                // overwrites an older broken copy.
                Path brokenConfig = CONFIG_FILE.resolveSibling("no_farmland_trample.json.broken");
                if (Files.exists(CONFIG_FILE)) {
                    Files.move(CONFIG_FILE, brokenConfig, StandardCopyOption.REPLACE_EXISTING);
                    NoFarmlandTrampler.LOGGER.warn("Moved broken configuration to: " + brokenConfig);
                }
                // Writes the statics as they stand: the defaults, or values already applied if
                // only the rewrite failed.
                saveToFile(ConfigData.fromCurrentSettings());
                loaded = true;
            } catch (IOException recoveryError) {
                NoFarmlandTrampler.LOGGER.error("Failed to recreate default configuration: " + recoveryError.getMessage(), recoveryError);
            }
        }
    }

    /**
     * Gson returns null for an empty file. Either way the file is rewritten, so keys that are
     * missing or new are filled in with their current values.
     */
    private static void loadFromFile() throws IOException {
        try (FileReader reader = new FileReader(CONFIG_FILE.toFile())) {
            // Example: a file holding {"preventMobs": false} gives preventMobs false and the other
            // six fields null; apply() changes only preventMobs, and the rewrite then writes all
            // seven keys.
            ConfigData config = GSON.fromJson(reader, ConfigData.class);
            if (config != null) {
                config.apply();
            }
            saveToFile(ConfigData.fromCurrentSettings());
        }
    }

    private static void saveToFile(ConfigData config) throws IOException {
        try (FileWriter writer = new FileWriter(CONFIG_FILE.toFile())) {
            GSON.toJson(config, writer);
        }
    }

    /**
     * Boxed Booleans let a missing key stay null, which apply() reads as "keep the current value";
     * primitives would default to false.
     */
    public static class ConfigData {
        public Boolean enabled;
        public Boolean preventPlayers;
        public Boolean preventMobs;
        public Boolean preventAnimals;
        public Boolean preventVillagers;
        public Boolean preventProjectiles;
        public Boolean preventFallingBlocks;

        public static ConfigData fromCurrentSettings() {
            ConfigData config = new ConfigData();
            config.enabled = FarmlandConfig.enabled;
            config.preventPlayers = FarmlandConfig.preventPlayers;
            config.preventMobs = FarmlandConfig.preventMobs;
            config.preventAnimals = FarmlandConfig.preventAnimals;
            config.preventVillagers = FarmlandConfig.preventVillagers;
            config.preventProjectiles = FarmlandConfig.preventProjectiles;
            config.preventFallingBlocks = FarmlandConfig.preventFallingBlocks;
            return config;
        }

        /**
         * Each field is taken only when non-null, so a partial file overrides just the keys it
         * names.
         */
        public void apply() {
            FarmlandConfig.enabled = enabled != null ? enabled : FarmlandConfig.enabled;
            FarmlandConfig.preventPlayers = preventPlayers != null ? preventPlayers : FarmlandConfig.preventPlayers;
            FarmlandConfig.preventMobs = preventMobs != null ? preventMobs : FarmlandConfig.preventMobs;
            FarmlandConfig.preventAnimals = preventAnimals != null ? preventAnimals : FarmlandConfig.preventAnimals;
            FarmlandConfig.preventVillagers = preventVillagers != null ? preventVillagers : FarmlandConfig.preventVillagers;
            FarmlandConfig.preventProjectiles = preventProjectiles != null ? preventProjectiles : FarmlandConfig.preventProjectiles;
            FarmlandConfig.preventFallingBlocks = preventFallingBlocks != null ? preventFallingBlocks : FarmlandConfig.preventFallingBlocks;
        }
    }
}
