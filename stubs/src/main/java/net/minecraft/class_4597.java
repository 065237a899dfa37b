package net.minecraft;

/** Stand-in for the game's VertexConsumerProvider. */
public interface class_4597 {
}
