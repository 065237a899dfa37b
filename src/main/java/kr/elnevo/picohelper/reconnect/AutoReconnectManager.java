/*
 * Remembers the server entry from each join and reconnects to it after a delay when schedule is
 * given a screen and a button. Once something outside this class calls schedule, the end-of-tick
 * handler counts down and rewrites the button label with the seconds left, colored by urgency,
 * then calls reconnect. All state is static and shared between the join handler, tick, schedule
 * and reconnect, so register must run once before anything else. A pending countdown is dropped
 * when a reconnect starts, when the client's current screen is no longer the scheduled one, or
 * when canReconnect turns false.
 */
package kr.elnevo.picohelper.reconnect;

import java.util.Locale;
import java.util.Map;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_639;
import net.minecraft.class_642;
import net.minecraft.class_9112;

public final class AutoReconnectManager {
    /**
     * Holds a new instance built in remember, not the object the client returned.
     */
    private static class_642 lastServer;
    /**
     * Counts reconnect calls since the last join and is checked against the configured maximum.
     */
    private static int attempts;
    private static class_437 pendingScreen;
    private static class_4185 pendingButton;
    private static long reconnectAtMillis;
    /**
     * Keeps the delay that was in force at schedule time, so the color scale stays fixed even if
     * the config changes mid-countdown.
     */
    private static int scheduledDelaySeconds;
    /**
     * Set by reconnect so that the next tick clears the pending state instead of firing again.
     */
    private static boolean reconnecting;

    private AutoReconnectManager() {
    }

    public static void register() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            remember(client.method_1558());
            // A successful join resets the attempt budget, so the maximum applies to each run of
            // failures.
            attempts = 0;
            clearPending();
        });
        ClientTickEvents.END_CLIENT_TICK.register(AutoReconnectManager::tick);
    }

    public static boolean canReconnect() {
        PicoHelperConfig config = PicoHelperConfig.get();
        // All five checks must pass; a blank target server means this is never true.
        return config.enabled
                && config.autoReconnectEnabled
                && lastServer != null
                && isTargetServer(lastServer.field_3761, config.autoReconnectServer)
                && hasAttemptsRemaining(config.autoReconnectMaxAttempts);
    }

    public static int delaySeconds() {
        return PicoHelperConfig.get().autoReconnectDelaySeconds;
    }

    public static void schedule(class_437 screen, class_4185 button) {
        pendingScreen = screen;
        pendingButton = button;
        scheduledDelaySeconds = delaySeconds();
        // The 1000L keeps the math in long; for example, a 5 second delay gives now + 5000 ms.
        reconnectAtMillis = System.currentTimeMillis() + scheduledDelaySeconds * 1000L;
        reconnecting = false;
        // Shows the full delay at once, before the first tick updates it.
        pendingButton.method_25355(countdownText(scheduledDelaySeconds));
    }

    public static void reconnect(class_437 currentScreen) {
        if (!canReconnect()) {
            return;
        }

        // Set before connecting, so the tick that follows clears the pending countdown.
        reconnecting = true;
        attempts++;
        class_642 server = lastServer;
        class_412.method_36877(
                currentScreen,
                class_310.method_1551(),
                class_639.method_2950(server.field_3761),
                server,
                false,
                new class_9112(Map.of())
        );
    }

    private static void tick(class_310 client) {
        if (pendingScreen == null) {
            return;
        }

        // Compares by identity with the screen given to schedule, so any change of screen cancels
        // the countdown.
        if (reconnecting || client.field_1755 != pendingScreen || !canReconnect()) {
            clearPending();
            return;
        }

        long remainingMillis = reconnectAtMillis - System.currentTimeMillis();
        if (remainingMillis <= 0L) {
            reconnect(pendingScreen);
            return;
        }

        if (pendingButton != null) {
            // Rounds up: 4001 ms shows 5 and 1 ms shows 1, so the label never reads 0.
            long remainingSeconds = Math.max(1L, (remainingMillis + 999L) / 1000L);
            pendingButton.method_25355(countdownText(remainingSeconds));
        }
    }

    private static void remember(class_642 server) {
        if (server == null) {
            lastServer = null;
            return;
        }

        class_642 copy = new class_642(server.field_3752, server.field_3761, server.method_55616());
        copy.method_44292(server);
        lastServer = copy;
    }

    private static void clearPending() {
        pendingScreen = null;
        pendingButton = null;
        reconnectAtMillis = 0L;
        scheduledDelaySeconds = 0;
        reconnecting = false;
    }

    private static class_2561 countdownText(long remainingSeconds) {
        class_2561 seconds = class_2561.method_43470(Long.toString(remainingSeconds))
                .method_10862(class_2583.field_24360.method_36139(countdownColor(remainingSeconds)));
        return class_2561.method_43469("option.picohelper.auto_reconnect_countdown", seconds);
    }

    // Fades from green through yellow to red as the countdown runs out.
    private static int countdownColor(long remainingSeconds) {
        // Uses plain yellow for delays of one second or less, which also avoids dividing by zero
        // below.
        if (scheduledDelaySeconds <= 1) {
            return 0xFFFF55;
        }

        // Example with a delay of 5: 5 remaining gives 0 (green), 3 gives 0.5 (yellow), 1 gives 1
        // (red).
        double progress = 1.0 - (double) (remainingSeconds - 1L) / (scheduledDelaySeconds - 1);
        progress = Math.max(0.0, Math.min(1.0, progress));

        if (progress < 0.5) {
            return interpolateColor(0x55FF55, 0xFFFF55, progress * 2.0);
        }

        return interpolateColor(0xFFFF55, 0xFF5555, (progress - 0.5) * 2.0);
    }

    private static int interpolateColor(int from, int to, double progress) {
        // Splits each 0xRRGGBB color into 8-bit channels and blends each one separately.
        int red = interpolateChannel((from >> 16) & 0xFF, (to >> 16) & 0xFF, progress);
        int green = interpolateChannel((from >> 8) & 0xFF, (to >> 8) & 0xFF, progress);
        int blue = interpolateChannel(from & 0xFF, to & 0xFF, progress);
        return (red << 16) | (green << 8) | blue;
    }

    private static int interpolateChannel(int from, int to, double progress) {
        // Rounds to the nearest step; for example, 0x55 (85) to 0xFF (255) at 0.5 gives 170.
        return (int) Math.round(from + (to - from) * progress);
    }

    private static boolean hasAttemptsRemaining(int maxAttempts) {
        // A maximum of 0 means unlimited attempts.
        return maxAttempts == 0 || attempts < maxAttempts;
    }

    private static boolean isTargetServer(String actual, String target) {
        if (actual == null || target == null || target.isBlank()) {
            return false;
        }
        class_639 actualAddress = class_639.method_2950(actual);
        class_639 targetAddress = class_639.method_2950(target);
        // Hosts match without regard to case and ignoring one trailing dot, and the second parsed
        // part must be equal too.
        return normalizeHost(actualAddress.method_2952()).equals(normalizeHost(targetAddress.method_2952()))
                && actualAddress.method_2954() == targetAddress.method_2954();
    }

    /**
     * For example, "Host.Local." and "host.local" both become "host.local".
     */
    private static String normalizeHost(String host) {
        return host.endsWith(".") ? host.substring(0, host.length() - 1).toLowerCase(Locale.ROOT) : host.toLowerCase(Locale.ROOT);
    }
}
