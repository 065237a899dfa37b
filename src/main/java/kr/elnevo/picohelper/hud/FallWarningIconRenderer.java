/*
 * Paints the warning icon at the icon position taken from the layout bounds: a filled red square
 * with a darker border and a white exclamation mark.
 */
package kr.elnevo.picohelper.hud;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class FallWarningIconRenderer {
    private static final int BACKGROUND = 0xFFE33434;
    private static final int BORDER = 0xFF8C1111;
    private static final int TEXT = 0xFFFFFFFF;

    private FallWarningIconRenderer() {
    }

    public static void render(class_332 context, class_327 textRenderer, FallWarningHudLayout.Bounds bounds) {
        int x = bounds.iconX();
        int y = bounds.iconY();
        int size = FallWarningHudLayout.ICON_SIZE;

        context.method_25294(x, y, x + size, y + size, BACKGROUND);
        context.method_49601(x, y, size, size, BORDER);
        // The mark is offset 3 pixels right inside the 8-pixel square and is drawn without a
        // shadow, unlike the message.
        context.method_51439(textRenderer, class_2561.method_43470("!"), x + 3, y, TEXT, false);
    }
}
