/*
 * Draws a box with 2-pixel notched corners from layout bounds, either as a solid fill or as a
 * 1-pixel outline.
 */
package kr.elnevo.picohelper.hud;

import net.minecraft.class_332;

/** 모서리를 2픽셀씩 잘라낸 사각형으로 작은 반경의 둥근 배경을 그린다. */
public final class RoundedHudBackground {
    private static final int RADIUS = 2;

    private RoundedHudBackground() {
    }

    /**
     * Draws three rectangles: a full-height middle band inset 2 px on each side, and left and
     * right strips that skip 2 px at the top and bottom, leaving each 2x2 corner unpainted.
     */
    public static void fill(class_332 context, FallWarningHudLayout.Bounds bounds, int color) {
        int left = bounds.x();
        int top = bounds.y();
        int right = bounds.x() + bounds.width();
        int bottom = bounds.y() + bounds.height();

        context.method_25294(left + RADIUS, top, right - RADIUS, bottom, color);
        context.method_25294(left, top + RADIUS, left + RADIUS, bottom - RADIUS, color);
        context.method_25294(right - RADIUS, top + RADIUS, right, bottom - RADIUS, color);
    }

    /**
     * The four straight edges stop 2 px short of each corner. The last four calls add a single
     * pixel on each diagonal, such as (left+1, top+1), which joins the edges into a stepped
     * corner.
     */
    public static void border(class_332 context, FallWarningHudLayout.Bounds bounds, int color) {
        int left = bounds.x();
        int top = bounds.y();
        int right = bounds.x() + bounds.width();
        int bottom = bounds.y() + bounds.height();
        context.method_25294(left + RADIUS, top, right - RADIUS, top + 1, color);
        context.method_25294(left + RADIUS, bottom - 1, right - RADIUS, bottom, color);
        context.method_25294(left, top + RADIUS, left + 1, bottom - RADIUS, color);
        context.method_25294(right - 1, top + RADIUS, right, bottom - RADIUS, color);
        context.method_25294(left + 1, top + 1, left + RADIUS, top + RADIUS, color);
        context.method_25294(right - RADIUS, top + 1, right - 1, top + RADIUS, color);
        context.method_25294(left + 1, bottom - RADIUS, left + RADIUS, bottom - 1, color);
        context.method_25294(right - RADIUS, bottom - RADIUS, right - 1, bottom - 1, color);
    }
}
