package net.minecraft;

/** Stand-in for the game's VoxelShape: only whether it is empty (method_1110). */
public record class_265(boolean method_1110) {
}
