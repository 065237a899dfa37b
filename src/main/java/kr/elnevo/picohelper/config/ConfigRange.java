package kr.elnevo.picohelper.config;

/**
 * Inclusive integer range. clamp assumes min <= max; if min > max, it returns min.
 */
public record ConfigRange(int min, int max) {
    public int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Clamps to this range, then ensures the result is at least {@code minimum}.
     */
    public int clampAfter(int minimum, int value) {
        // Example: range (0, 100), minimum 10, value 5 gives 10.
        return Math.max(minimum, clamp(value));
    }
}
