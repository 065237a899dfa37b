package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Stand-in for the game's MinecraftClient: holds the session, clipboard, player, world, camera,
 * current screen and server, and fires the tick and join events. No game runs in it.
 */
public class class_310 {
    private static class_310 instance;
    private final class_320 session;
    public final class_309 field_1774 = new class_309();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    /** The window's scaled size, as at 1280x720 with GUI scale 3. */
    public int scaledWidth = 427;
    public int scaledHeight = 240;
    private class_642 currentServer;

    public class_310(String username) {
        session = new class_320(username);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_642 method_1558() {
        return currentServer;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, scaledWidth, scaledHeight);
        }
    }

    /** A connection to the server was made: it becomes the current server, the screen closes and JOIN fires. */
    public void join(class_642 server) {
        currentServer = server;
        method_1507(null);
        ClientPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(null, null, this));
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }
}
