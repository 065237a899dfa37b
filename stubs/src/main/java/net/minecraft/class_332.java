package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's DrawContext: records each fill, border and text so a run can read what was drawn; nothing is rendered. */
public class class_332 {
    private final int width;
    private final int height;
    public final List<Drawn> drawn = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", x1, y1, x2, y2, color, null));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("border", x, y, x + width, y + height, color, null));
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", x, y, x + textRenderer.method_27525(text), y + textRenderer.field_2000, color, text.getString()));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    /** One drawing call: its kind, corners, colour and, for text, the resolved string. */
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, String text) {
    }
}
