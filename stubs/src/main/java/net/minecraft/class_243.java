package net.minecraft;

/** Stand-in for the game's Vec3d, with its vector arithmetic. */
public record class_243(double x, double y, double z) {
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public class_243 method_1020(class_243 other) {
        return new class_243(x - other.x, y - other.y, z - other.z);
    }

    public double method_1027() {
        return x * x + y * y + z * z;
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        // The game returns the zero vector below length 1.0E-5; here only an exact zero length
        // skips the division.
        return length == 0.0 ? this : new class_243(x / length, y / length, z / length);
    }

    public double method_1026(class_243 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public double method_1025(class_243 other) {
        return method_1020(other).method_1027();
    }
}
