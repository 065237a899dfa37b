package com.mojang.brigadier.context;

/** Stand-in for Brigadier's CommandContext: only the source. */
public record CommandContext<S>(S getSource) {
}
