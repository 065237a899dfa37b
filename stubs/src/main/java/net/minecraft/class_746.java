package net.minecraft;

/** Stand-in for the game's client player: only its position. */
public record class_746(double x, double y, double z) {
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_23318() {
        return y;
    }
}
