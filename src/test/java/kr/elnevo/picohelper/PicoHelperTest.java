/*
 * Tests config loading, clamping and rewriting, and the vote command, through the game that Game
 * starts once for all test classes. Every test writes its own config JSON through Game.loadConfig
 * before checking, so results do not depend on which test ran before. The command is run through
 * Game.DISPATCHER, with feedback gathered by a lambda source and the page opening read from
 * captured standard output.
 */
package kr.elnevo.picohelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kr.elnevo.picohelper.browser.BrowserCore;
import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import org.junit.jupiter.api.Test;

class PicoHelperTest {
    @Test
    void firstStartWritesDefaultsAndRegistersTheCommand() {
        // FIRST_START_CONFIG was read in Game's static block before any test rewrote the file, so
        // this test holds whatever the test order.
        JsonObject written = JsonParser.parseString(Game.FIRST_START_CONFIG).getAsJsonObject();
        // Adding or removing a config field changes this count and the one in
        // missingKeysAreFilledAndTheFileRewritten.
        assertEquals(22, written.size());
        assertEquals(PicoHelperConfig.DEFAULT_MINELIST_ID, written.get("mineListId").getAsString());
        assertEquals(PicoHelperConfig.DEFAULT_FALL_WARNING_HEIGHT, written.get("fallWarningHeight").getAsInt());
        // The returned 1 is the command's own result; this source drops any feedback.
        assertEquals(1, Game.DISPATCHER.execute("추천", message -> { }));
    }

    @Test
    void recommendCommandCopiesUsernameAndOpensTheConfiguredVotePage() throws IOException {
        // Only mineListId is given; every other value takes its default.
        Game.loadConfig("{\"mineListId\": \"4242\"}");
        List<String> feedback = new ArrayList<>();
        FabricClientCommandSource source = message -> feedback.add(message.getString());

        // The page opening shows up as a line on standard output, which Game.stdout captures while
        // the command runs.
        String printed = Game.stdout(() -> Game.DISPATCHER.execute("추천", source));

        assertEquals(List.of("Copying your username to the clipboard...", "Opening the vote page..."), feedback);
        // "Tester" is the name Game passed to Main.start.
        assertEquals("Tester", Game.client().field_1774.clipboard);
        assertEquals("Opening https://minelist.kr/servers/4242/votes/new", printed.strip());
    }

    @Test
    void outOfRangeValuesAreClampedAndBadIdsFallBack() throws IOException {
        // Each value lies outside its range: height 500 is cut to 128, opacity -5 and HUD y -7 to
        // 0, a delay of 0 raised to 1 second, 99 attempts cut to 30. The server is trimmed and a
        // blank id falls back.
        PicoHelperConfig config = Game.loadConfig("{\"fallWarningHeight\": 500, \"fallWarningBackgroundOpacity\": -5,"
                + " \"fallWarningHudY\": -7, \"autoReconnectDelaySeconds\": 0, \"autoReconnectMaxAttempts\": 99,"
                + " \"autoReconnectServer\": \"  play.example  \", \"renderDistanceSquared\": -1, \"mineListId\": \"  \"}");
        assertEquals(128, config.fallWarningHeight);
        assertEquals(0, config.fallWarningBackgroundOpacity);
        assertEquals(0, config.fallWarningHudY);
        assertEquals(1, config.autoReconnectDelaySeconds);
        assertEquals(30, config.autoReconnectMaxAttempts);
        assertEquals("play.example", config.autoReconnectServer);
        // A negative squared distance becomes the maximum, not zero.
        assertEquals(PicoHelperConfig.MAX_RENDER_DISTANCE_SQUARED, config.renderDistanceSquared);
        assertEquals(PicoHelperConfig.DEFAULT_MINELIST_ID, config.mineListId);

        // An id with an inner space cannot be fixed by trimming, so it falls back to the default
        // too.
        assertEquals(PicoHelperConfig.DEFAULT_MINELIST_ID, Game.loadConfig("{\"mineListId\": \"12 34\"}").mineListId);
    }

    @Test
    void missingKeysAreFilledAndTheFileRewritten() throws IOException {
        // Keys given in the file keep their values, the missing ones are filled in, and the file
        // is rewritten with all 22.
        PicoHelperConfig config = Game.loadConfig("{\"enabled\": false, \"fallWarningHeight\": 20}");
        assertFalse(config.enabled);
        assertEquals(20, config.fallWarningHeight);
        JsonObject rewritten = Game.savedConfig();
        assertEquals(22, rewritten.size());
        assertFalse(rewritten.get("enabled").getAsBoolean());
    }

    @Test
    void emptyOrBrokenFilesGiveDefaults() throws IOException {
        PicoHelperConfig config = Game.loadConfig("");
        assertEquals(PicoHelperConfig.DEFAULT_FALL_WARNING_HEIGHT, config.fallWarningHeight);
        // An empty file yields defaults but is left empty on disk, unlike the partial file above.
        assertEquals("", Files.readString(Game.CONFIG));

        // Truncated JSON loses everything, including the fallWarningHeight of 20 written before
        // the break.
        config = Game.loadConfig("{\"fallWarningHeight\": 20,");
        assertEquals(PicoHelperConfig.DEFAULT_FALL_WARNING_HEIGHT, config.fallWarningHeight);
        assertTrue(config.enabled);
    }

    @Test
    void recommendationUrlRefusesAnIdWithASpace() throws IOException {
        // Setting the field directly skips the check made while loading, so recommendationUrl must
        // reject the space itself.
        Game.loadConfig(null).mineListId = "12 34";
        assertThrows(IllegalArgumentException.class, BrowserCore::recommendationUrl);
    }
}
