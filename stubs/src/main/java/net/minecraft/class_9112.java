package net.minecraft;

import java.util.Map;

/** Stand-in for the game's CookieStorage: it holds its map. */
public record class_9112(Map<String, byte[]> cookies) {
}
