package net.minecraft;

/** Stand-in for the game's BlockState: only whether it has a collision shape. */
public record class_2680(boolean solid) {
    public class_265 method_26220(class_638 world, class_2338 pos) {
        return new class_265(!solid);
    }
}
