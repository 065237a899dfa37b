package net.minecraft;

/** Stand-in for the game's Session: only the username (method_1676). */
public record class_320(String method_1676) {
}
