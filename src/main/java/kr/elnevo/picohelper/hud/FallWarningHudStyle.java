/*
 * Turns the config's color and opacity settings into ARGB ints for the warning HUD.
 */
package kr.elnevo.picohelper.hud;

import kr.elnevo.picohelper.config.PicoHelperConfig;

public final class FallWarningHudStyle {
    private static final int OPAQUE_ALPHA = 0xFF000000;
    private static final int RGB_MASK = 0x00FFFFFF;
    private static final float MAX_OPACITY = 100.0F;
    private static final float MAX_ALPHA = 255.0F;

    private FallWarningHudStyle() {
    }

    public static int textColor(PicoHelperConfig config) {
        // Discards any alpha bits in the configured color and forces full opacity.
        return OPAQUE_ALPHA | (config.fallWarningColor & RGB_MASK);
    }

    public static int backgroundColor(PicoHelperConfig config) {
        // Maps a 0–100 opacity to a 0–255 alpha over black, so 50 gives round(127.5) = 128, which
        // is 0x80000000.
        int alpha = Math.round(config.fallWarningBackgroundOpacity * MAX_ALPHA / MAX_OPACITY);
        return alpha << 24;
    }
}
