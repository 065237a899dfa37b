package net.minecraft;

/** Stand-in for the game's SignText. */
public class class_8242 {
}
