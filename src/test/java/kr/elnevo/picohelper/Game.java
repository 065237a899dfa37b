package kr.elnevo.picohelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game once for every test class, in a fresh game directory, as a user would.
 */
public final class Game {
    public static final Path CONFIG = Path.of("config", "picohelper.json");
    /** The config file as the first start wrote it. */
    public static final String FIRST_START_CONFIG;
    public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER;

    static {
        try {
            Files.deleteIfExists(CONFIG);
            DISPATCHER = Main.start("Tester");
            FIRST_START_CONFIG = Files.readString(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Game() {
    }

    public static class_310 client() {
        return class_310.method_1551();
    }

    /** Writes the config file (or deletes it when null) and loads it. */
    public static PicoHelperConfig loadConfig(String json) throws IOException {
        if (json == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, json);
        }
        PicoHelperConfig.load();
        return PicoHelperConfig.get();
    }

    /** The config file as it is on disk now. */
    public static JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    public static class_437 screen(String title) {
        return new class_437(class_2561.method_43470(title)) { };
    }

    /** Runs the action and returns what it printed on standard output. */
    public static String stdout(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
