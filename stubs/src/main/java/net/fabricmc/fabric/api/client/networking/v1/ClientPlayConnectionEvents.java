package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's connection events; the client fires JOIN when a connection is made. */
public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    private ClientPlayConnectionEvents() {
    }

    /** The network handler and packet sender are not rebuilt and are handed in as null. */
    public interface Join {
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
