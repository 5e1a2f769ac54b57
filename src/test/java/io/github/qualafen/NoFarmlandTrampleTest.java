package io.github.qualafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each case starts the server in a child JVM and run directory of its own, as a game start has. */
class NoFarmlandTrampleTest {
    private static final String KINDS = "player mob animal villager projectile falling_block other";
    private static final JsonObject DEFAULTS = JsonParser.parseString("{enabled: true, preventPlayers: true, preventMobs: true,"
            + " preventAnimals: true, preventVillagers: true, preventProjectiles: true, preventFallingBlocks: true}").getAsJsonObject();

    @TempDir
    Path dir;

    private String start(String config, String kinds) throws Exception {
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/no_farmland_trample.json"), config);
        }
        ProcessBuilder builder = new ProcessBuilder(("java host.DedicatedServer " + kinds).split(" "));
        builder.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        Process process = builder.directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    private JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/no_farmland_trample.json"))).getAsJsonObject();
    }

    @Test
    void firstStartLoadsTheConfigOnceAndOnlyClientSideOrUnknownLandingsTrample() throws Exception {
        String output = start(null, KINDS + " client player");
        assertEquals(2, output.split("configuration").length, output);
        assertTrue(output.contains("Created default configuration"), output);
        assertEquals(DEFAULTS, config());
        assertTrue(output.endsWith("player: farmland kept\nmob: farmland kept\nanimal: farmland kept\nvillager: farmland kept\n"
                + "projectile: farmland kept\nfalling_block: farmland kept\nother: trampled to dirt\nplayer: trampled to dirt\n"), output);
    }

    @Test
    void aFlagSetToFalseTramplesItsKindAndTheFileGetsEveryKey() throws Exception {
        String output = start("{\"preventMobs\": false}", "mob animal");
        assertTrue(output.endsWith("mob: trampled to dirt\nanimal: farmland kept\n"), output);
        JsonObject expected = DEFAULTS.deepCopy();
        expected.addProperty("preventMobs", false);
        assertEquals(expected, config());
    }

    @Test
    void disabledTramplesEveryKind() throws Exception {
        String output = start("{\"enabled\": false}", KINDS);
        assertEquals(7, output.split("trampled to dirt").length - 1, output);
    }

    @Test
    void anEmptyOrInvalidFileIsReplacedWithTheDefaults() throws Exception {
        start("", "mob");
        assertEquals(DEFAULTS, config());
        start("{not json", "mob");
        assertEquals("{not json", Files.readString(dir.resolve("config/no_farmland_trample.json.broken")));
        assertEquals(DEFAULTS, config());
    }
}
