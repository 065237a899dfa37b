package net.minecraft;

/** Stand-in for the game's SignBlockEntity: only its block position (method_11016). */
public record class_2625(class_2338 method_11016) {
}
