/*
 * Tests the reconnect button added to the disconnected screen, with the server set to
 * Play.Example:25565, a 1-second delay and at most 2 attempts. Before each test the player joins
 * play.example; disconnect() then shows a new disconnected screen and returns the button, or null
 * when none was added. The countdown acts only on a tick after real time has passed, so the tests
 * sleep past the delay. Attempts are counted per join, and each reconnect, by countdown or by
 * press, counts as one.
 */
package kr.elnevo.picohelper.reconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import kr.elnevo.picohelper.Game;
import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_419;
import net.minecraft.class_639;
import net.minecraft.class_642;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoReconnectTest {
    private final class_310 client = Game.client();
    private PicoHelperConfig config;

    @BeforeEach
    void targetPlayExample() throws IOException {
        // The mixed case and the explicit port 25565 must still match a join to "play.example"
        // with no port.
        config = Game.loadConfig("{\"autoReconnectServer\": \"Play.Example:25565\", \"autoReconnectDelaySeconds\": 1,"
                + " \"autoReconnectMaxAttempts\": 2}");
        join("play.example");
    }

    private void join(String address) {
        client.join(new class_642("Example", address, class_642.Type.OTHER));
    }

    /** Shows a new disconnected screen and returns the reconnect button the mixin added, or null. */
    private class_4185 disconnect() {
        client.method_1507(new class_419(null, class_2561.method_43470("Connection lost"), class_2561.method_43470("Timed out")));
        // Only a button whose label starts with "Reconnecting" counts; any other child is ignored.
        return client.field_1755.children.stream()
                .filter(child -> child instanceof class_4185 button && button.getMessage().getString().startsWith("Reconnecting"))
                .map(class_4185.class::cast).findFirst().orElse(null);
    }

    private static void waitPastTheDelay() throws InterruptedException {
        // 1100 ms is the 1-second delay from setup plus 100 ms of slack.
        Thread.sleep(1100L);
    }

    @Test
    void countdownReconnectsByItselfUntilTheLimit() throws InterruptedException {
        class_4185 button = disconnect();
        assertEquals("Reconnecting in 1", button.getMessage().getString());
        class_419 left = (class_419) client.field_1755;
        // A tick while another screen is shown drops the countdown, so putting the old screen back
        // afterwards does not bring it back.
        client.method_1507(Game.screen("title"));
        client.tick();
        client.field_1755 = left;
        waitPastTheDelay();
        client.tick();
        assertSame(left, client.field_1755, "leaving the screen dropped the countdown");

        assertNotNull(disconnect());
        client.tick();
        assertEquals(class_419.class, client.field_1755.getClass(), "no reconnect before the delay");
        waitPastTheDelay();
        client.tick();
        // The countdown's reconnect is the first attempt; it goes to the lower-cased host with the
        // default port.
        assertEquals(new class_639("play.example", 25565), ((class_412) client.field_1755).address);

        // Pressing the button is the second attempt.
        disconnect().press();
        assertEquals(class_412.class, client.field_1755.getClass(), "the button reconnects at once");

        assertNull(disconnect(), "two failed attempts reach the limit");
        join("play.example");
        // The join resets the count.
        assertNotNull(disconnect(), "a join resets the count");
    }

    @Test
    void onlyTheConfiguredServerIsOffered() {
        // Upper case and a trailing dot still match.
        join("PLAY.EXAMPLE.");
        assertNotNull(disconnect(), "host compared ignoring case and a trailing dot");
        join("play.example:25566");
        assertNull(disconnect(), "port compared");
        join("other.example");
        assertNull(disconnect());

        join("play.example");
        config.autoReconnectEnabled = false;
        assertNull(disconnect());
        config.autoReconnectEnabled = true;
        // A blank server means no server is set, so no button is offered.
        config.autoReconnectServer = " ";
        assertNull(disconnect());
    }

    @Test
    void zeroAttemptsMeansUnlimited() {
        // With 0, three presses go past the usual limit of 2 and a button is still offered.
        config.autoReconnectMaxAttempts = 0;
        for (int attempt = 0; attempt < 3; attempt++) {
            disconnect().press();
        }
        assertNotNull(disconnect());
    }
}
