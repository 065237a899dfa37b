/*
 * Holds one shared settings object backed by a pretty-printed JSON file. get creates it lazily
 * through load. load reads the file, falls back to defaults when the file is missing, empty or
 * unreadable, fills keys absent from the JSON, then repairs values in sanitize. The file is
 * rewritten when it did not exist or lacked keys. Other writes come from callers of save, such as
 * the HUD position screen. Render distances are stored squared and exposed in whole blocks,
 * clamped to 4 through 64.
 */
package kr.elnevo.picohelper.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import kr.elnevo.picohelper.PicoHelper;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Mod configuration.
 *
 * <p>Public numeric defaults are the fallback values for all settings.
 * Load/sanitize logic clamps persisted values through the {@code *_RANGE} constants.</p>
 */
public final class PicoHelperConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * MOD_ID is the class name in lower case, so this resolves to picohelper.json in the config
     * directory.
     */
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve(PicoHelper.MOD_ID + ".json");

    // Fall warning HUD
    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_FALL_WARNING_ENABLED = true;
    public static final boolean DEFAULT_FALL_WARNING_BACKGROUND = true;
    public static final int DEFAULT_FALL_WARNING_BACKGROUND_OPACITY = 60;
    public static final int DEFAULT_FALL_WARNING_HEIGHT = 16;
    public static final int DEFAULT_FALL_WARNING_COLOR = 0xFF5555;
    /**
     * sanitize has no range for the x coordinate, so this -1 and any other negative x survive
     * loading.
     */
    public static final int DEFAULT_FALL_WARNING_HUD_X = -1;
    public static final int DEFAULT_FALL_WARNING_HUD_Y = 58;

    // Auto reconnect
    public static final boolean DEFAULT_AUTO_RECONNECT_ENABLED = true;
    public static final String DEFAULT_AUTO_RECONNECT_SERVER = "mc-server.example";
    public static final int DEFAULT_AUTO_RECONNECT_DELAY_SECONDS = 10;
    public static final int DEFAULT_AUTO_RECONNECT_MAX_ATTEMPTS = 30;

    // Recommendation
    public static final boolean DEFAULT_COPY_USERNAME = true;
    public static final String DEFAULT_MINELIST_ID = "YOUR_MINELIST_ID";

    // Optimization
    public static final boolean DEFAULT_OPTIMIZE_ENABLED = true;
    public static final boolean DEFAULT_OPTIMIZE_SIGN = true;
    public static final boolean DEFAULT_OPTIMIZE_SIGN_TEXT = true;
    public static final boolean DEFAULT_OPTIMIZE_ITEM_FRAME = true;
    public static final int DEFAULT_RENDER_DISTANCE_BLOCKS = 32;
    public static final int DEFAULT_SIGN_TEXT_RENDER_DISTANCE_BLOCKS = 16;
    public static final int DEFAULT_ITEM_FRAME_RENDER_DISTANCE_BLOCKS = 32;
    /**
     * 1024 is 32 squared and 256 below is 16 squared, matching the block defaults for general and
     * sign text distance.
     */
    public static final double MAX_RENDER_DISTANCE_SQUARED = 1024.0;
    public static final double VIEW_DOT_THRESHOLD = 0.25;
    public static final double SIGN_TEXT_RENDER_DISTANCE_SQUARED = 256.0;
    public static final double ITEM_FRAME_RENDER_DISTANCE_SQUARED = 1024.0;

    // Persisted value clamp ranges (inclusive).
    public static final ConfigRange FALL_WARNING_BACKGROUND_OPACITY_RANGE = new ConfigRange(0, 100);
    public static final ConfigRange FALL_WARNING_HEIGHT_RANGE = new ConfigRange(1, 128);
    /**
     * Only the lower bound matters: a negative y becomes 0.
     */
    public static final ConfigRange HUD_Y_RANGE = new ConfigRange(0, Integer.MAX_VALUE);
    public static final ConfigRange AUTO_RECONNECT_DELAY_SECONDS_RANGE = new ConfigRange(1, 60);
    /**
     * Zero attempts is allowed, while the delay must lie between 1 and 60 seconds.
     */
    public static final ConfigRange AUTO_RECONNECT_MAX_ATTEMPTS_RANGE = new ConfigRange(0, 30);
    /**
     * Block bounds for the converters at the end. The matching squared values run from 16 to 4096.
     */
    public static final ConfigRange OPTIMIZE_RENDER_DISTANCE_RANGE = new ConfigRange(4, 64);

    // Fall warning HUD
    public boolean enabled = DEFAULT_ENABLED;
    public boolean fallWarningEnabled = DEFAULT_FALL_WARNING_ENABLED;
    public boolean fallWarningBackground = DEFAULT_FALL_WARNING_BACKGROUND;
    public int fallWarningBackgroundOpacity = DEFAULT_FALL_WARNING_BACKGROUND_OPACITY;
    public int fallWarningHeight = DEFAULT_FALL_WARNING_HEIGHT;
    public int fallWarningColor = DEFAULT_FALL_WARNING_COLOR;
    public int fallWarningHudX = DEFAULT_FALL_WARNING_HUD_X;
    public int fallWarningHudY = DEFAULT_FALL_WARNING_HUD_Y;

    // Auto reconnect
    public boolean autoReconnectEnabled = DEFAULT_AUTO_RECONNECT_ENABLED;
    public String autoReconnectServer = DEFAULT_AUTO_RECONNECT_SERVER;
    public int autoReconnectDelaySeconds = DEFAULT_AUTO_RECONNECT_DELAY_SECONDS;
    public int autoReconnectMaxAttempts = DEFAULT_AUTO_RECONNECT_MAX_ATTEMPTS;

    // Recommendation
    public boolean copyUsername = DEFAULT_COPY_USERNAME;
    public String mineListId = DEFAULT_MINELIST_ID;

    // Optimization
    public boolean optimizeEnabled = DEFAULT_OPTIMIZE_ENABLED;
    public boolean optimizeSign = DEFAULT_OPTIMIZE_SIGN;
    public boolean optimizeSignText = DEFAULT_OPTIMIZE_SIGN_TEXT;
    public boolean optimizeItemFrame = DEFAULT_OPTIMIZE_ITEM_FRAME;
    /**
     * Kept squared; the block getters and setters below convert in both directions.
     */
    public double renderDistanceSquared = MAX_RENDER_DISTANCE_SQUARED;
    public double viewDotThreshold = VIEW_DOT_THRESHOLD;
    public double signTextRenderDistanceSquared = SIGN_TEXT_RENDER_DISTANCE_SQUARED;
    public double itemFrameRenderDistanceSquared = ITEM_FRAME_RENDER_DISTANCE_SQUARED;

    /**
     * Set by load on every path, failures included. get calls load only while this is null.
     */
    private static PicoHelperConfig instance;

    private PicoHelperConfig() {
    }

    public static PicoHelperConfig get() {
        if (instance == null) {
            load();
        }

        return instance;
    }

    public static void load() {
        // A missing file yields defaults that are written out at once. save may call get here
        // because instance is already set.
        if (!Files.exists(PATH)) {
            instance = new PicoHelperConfig();
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // An empty file parses to null and leaves a fresh default object. Malformed JSON
            // throws and ends in the catch below.
            PicoHelperConfig loaded = json == null ? null : GSON.fromJson(json, PicoHelperConfig.class);
            instance = loaded != null ? loaded : new PicoHelperConfig();
            // Missing keys are checked before sanitize. The file is rewritten only when some were
            // missing, so values repaired by sanitize are saved only then or by a later save.
            boolean migrated = instance.applyMissingDefaults(json);
            instance.sanitize();
            if (migrated) {
                save();
            }
        } catch (IOException | RuntimeException ignored) {
            instance = new PicoHelperConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory if needed. Write errors are swallowed, so callers get
            // no signal that nothing was saved.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(get(), writer);
            }
        } catch (IOException ignored) {
        }
    }

    private void sanitize() {
        // Example: a height of 200 becomes 128, and an opacity of -5 becomes 0.
        fallWarningHeight = FALL_WARNING_HEIGHT_RANGE.clamp(fallWarningHeight);
        fallWarningBackgroundOpacity = FALL_WARNING_BACKGROUND_OPACITY_RANGE.clamp(fallWarningBackgroundOpacity);
        fallWarningHudY = HUD_Y_RANGE.clamp(fallWarningHudY);

        autoReconnectDelaySeconds = AUTO_RECONNECT_DELAY_SECONDS_RANGE.clamp(autoReconnectDelaySeconds);
        autoReconnectMaxAttempts = AUTO_RECONNECT_MAX_ATTEMPTS_RANGE.clamp(autoReconnectMaxAttempts);
        // A key given as JSON null sets the string to null, which becomes an empty server here.
        // Any other value loses its surrounding whitespace.
        if (autoReconnectServer == null) {
            autoReconnectServer = "";
        } else {
            autoReconnectServer = autoReconnectServer.trim();
        }

        // Mirrors the check in BrowserCore.recommendationUrl, widened to blank strings. A loaded
        // ID that would make that method throw is replaced with the default.
        if (mineListId == null || mineListId.isBlank() || mineListId.contains(" ")) {
            mineListId = DEFAULT_MINELIST_ID;
        }

        // The negated comparison also catches NaN, so zero, negative and NaN distances reset to
        // their defaults.
        if (!(renderDistanceSquared > 0.0)) {
            renderDistanceSquared = MAX_RENDER_DISTANCE_SQUARED;
        }

        if (!(signTextRenderDistanceSquared > 0.0)) {
            signTextRenderDistanceSquared = SIGN_TEXT_RENDER_DISTANCE_SQUARED;
        }

        if (!(itemFrameRenderDistanceSquared > 0.0)) {
            itemFrameRenderDistanceSquared = ITEM_FRAME_RENDER_DISTANCE_SQUARED;
        }

        // Only NaN is replaced. Any finite value is kept, negative included, and so are
        // infinities.
        if (Double.isNaN(viewDotThreshold)) {
            viewDotThreshold = VIEW_DOT_THRESHOLD;
        }
    }

    /**
     * Fills fields whose keys are missing from the JSON with the same defaults as
     * a fresh config (public {@code DEFAULT_*} constants) and reports whether any were missing.
     */
    private boolean applyMissingDefaults(JsonObject json) {
        // A null tree comes from an empty file, and the fresh object already holds every default.
        if (json == null) {
            return false;
        }

        // Each setter assigns the same constant as the matching field initializer, so the main
        // result is the flag that makes load rewrite the file with every key. The compound
        // assignment still evaluates every key after the first miss.
        boolean migrated = false;
        migrated |= applyDefault(json, "fallWarningEnabled", () -> fallWarningEnabled = DEFAULT_FALL_WARNING_ENABLED);
        migrated |= applyDefault(json, "fallWarningBackground", () -> fallWarningBackground = DEFAULT_FALL_WARNING_BACKGROUND);
        migrated |= applyDefault(json, "fallWarningBackgroundOpacity", () -> fallWarningBackgroundOpacity = DEFAULT_FALL_WARNING_BACKGROUND_OPACITY);
        migrated |= applyDefault(json, "fallWarningHeight", () -> fallWarningHeight = DEFAULT_FALL_WARNING_HEIGHT);
        migrated |= applyDefault(json, "fallWarningColor", () -> fallWarningColor = DEFAULT_FALL_WARNING_COLOR);
        migrated |= applyDefault(json, "fallWarningHudX", () -> fallWarningHudX = DEFAULT_FALL_WARNING_HUD_X);
        migrated |= applyDefault(json, "fallWarningHudY", () -> fallWarningHudY = DEFAULT_FALL_WARNING_HUD_Y);
        migrated |= applyDefault(json, "autoReconnectEnabled", () -> autoReconnectEnabled = DEFAULT_AUTO_RECONNECT_ENABLED);
        migrated |= applyDefault(json, "autoReconnectServer", () -> autoReconnectServer = DEFAULT_AUTO_RECONNECT_SERVER);
        migrated |= applyDefault(json, "autoReconnectDelaySeconds", () -> autoReconnectDelaySeconds = DEFAULT_AUTO_RECONNECT_DELAY_SECONDS);
        migrated |= applyDefault(json, "autoReconnectMaxAttempts", () -> autoReconnectMaxAttempts = DEFAULT_AUTO_RECONNECT_MAX_ATTEMPTS);
        migrated |= applyDefault(json, "copyUsername", () -> copyUsername = DEFAULT_COPY_USERNAME);
        migrated |= applyDefault(json, "mineListId", () -> mineListId = DEFAULT_MINELIST_ID);
        migrated |= applyDefault(json, "optimizeEnabled", () -> optimizeEnabled = DEFAULT_OPTIMIZE_ENABLED);
        migrated |= applyDefault(json, "optimizeSign", () -> optimizeSign = DEFAULT_OPTIMIZE_SIGN);
        migrated |= applyDefault(json, "optimizeSignText", () -> optimizeSignText = DEFAULT_OPTIMIZE_SIGN_TEXT);
        migrated |= applyDefault(json, "optimizeItemFrame", () -> optimizeItemFrame = DEFAULT_OPTIMIZE_ITEM_FRAME);
        migrated |= applyDefault(json, "renderDistanceSquared", () -> renderDistanceSquared = MAX_RENDER_DISTANCE_SQUARED);
        migrated |= applyDefault(json, "viewDotThreshold", () -> viewDotThreshold = VIEW_DOT_THRESHOLD);
        migrated |= applyDefault(json, "signTextRenderDistanceSquared", () -> signTextRenderDistanceSquared = SIGN_TEXT_RENDER_DISTANCE_SQUARED);
        migrated |= applyDefault(json, "itemFrameRenderDistanceSquared", () -> itemFrameRenderDistanceSquared = ITEM_FRAME_RENDER_DISTANCE_SQUARED);
        return migrated;
    }

    private static boolean applyDefault(JsonObject json, String key, Runnable setter) {
        // has is true for a key whose value is JSON null. Such a key counts as present, and its
        // null passes on to sanitize.
        if (json.has(key)) {
            return false;
        }

        setter.run();
        return true;
    }

    public static String getMineListId() {
        // Goes through get, so calling this before load still reads the file first.
        return get().mineListId;
    }

    public int getRenderDistanceBlocks() {
        return distanceSquaredToBlocks(renderDistanceSquared);
    }

    public void setRenderDistanceBlocks(int blocks) {
        renderDistanceSquared = blocksToDistanceSquared(blocks);
    }

    public int getSignTextRenderDistanceBlocks() {
        return distanceSquaredToBlocks(signTextRenderDistanceSquared);
    }

    public void setSignTextRenderDistanceBlocks(int blocks) {
        signTextRenderDistanceSquared = blocksToDistanceSquared(blocks);
    }

    public int getItemFrameRenderDistanceBlocks() {
        return distanceSquaredToBlocks(itemFrameRenderDistanceSquared);
    }

    public void setItemFrameRenderDistanceBlocks(int blocks) {
        itemFrameRenderDistanceSquared = blocksToDistanceSquared(blocks);
    }

    private static int distanceSquaredToBlocks(double distanceSquared) {
        // 1024 gives 32, and 300 gives about 17.32, which rounds to 17. 10000 gives 100, which
        // clamps to 64. The stored field keeps its unclamped value.
        int blocks = (int) Math.round(Math.sqrt(distanceSquared));
        return OPTIMIZE_RENDER_DISTANCE_RANGE.clamp(blocks);
    }

    private static double blocksToDistanceSquared(int blocks) {
        // Clamps before squaring: 2 becomes 4 and stores 16.0, and 100 becomes 64 and stores
        // 4096.0.
        int clamped = OPTIMIZE_RENDER_DISTANCE_RANGE.clamp(blocks);
        return (double) clamped * clamped;
    }
}
