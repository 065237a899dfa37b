/*
 * Works out where the fall-warning box sits on screen and where its icon and text go inside it.
 * The size comes from text metrics plus fixed padding. The position comes from the config,
 * centered when the saved X is negative, and is then clamped onto the screen. The resulting Bounds
 * is used both for drawing and for mouse hit tests.
 */
package kr.elnevo.picohelper.hud;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** 낙하 경고 HUD의 기본 위치와 클릭 영역을 제공한다. */
public final class FallWarningHudLayout {
    public static final int HORIZONTAL_PADDING = 5;
    public static final int VERTICAL_PADDING = 2;
    public static final int ICON_SIZE = 8;
    public static final int ICON_GAP = 3;

    private FallWarningHudLayout() {
    }

    /**
     * Reads the screen size from the draw context and the text width and font height from the
     * renderer, then delegates to the primitive overload.
     */
    public static Bounds bounds(class_332 context, class_327 textRenderer, class_2561 text) {
        return bounds(
                context.method_51421(),
                context.method_51443(),
                textRenderer.method_27525(text),
                textRenderer.field_2000
        );
    }

    /** 화면/텍스트 크기를 primitive 값으로 받아 경계를 계산한다. */
    public static Bounds bounds(int screenWidth, int screenHeight, int textWidth, int textHeight) {
        PicoHelperConfig config = PicoHelperConfig.get();
        Size size = size(textWidth, textHeight);
        // A negative saved X means centered, so a 71-wide box on a 320-wide screen gets x = (320 -
        // 71) / 2 = 124.
        int x = config.fallWarningHudX < 0
                ? (screenWidth - size.width()) / 2
                : config.fallWarningHudX;
        int y = config.fallWarningHudX < 0 ? PicoHelperConfig.DEFAULT_FALL_WARNING_HUD_Y : config.fallWarningHudY;
        return clamp(x, y, size.width(), size.height(), screenWidth, screenHeight);
    }

    public static Size size(int textWidth, int textHeight) {
        // The content height is the larger of the text and the icon, so a short font never clips
        // the icon. For example, text 50 wide and 9 high gives a box 5+8+3+50+5 = 71 wide by 2+9+2
        // = 13 high.
        int contentHeight = Math.max(textHeight, ICON_SIZE);
        return new Size(
                HORIZONTAL_PADDING + ICON_SIZE + ICON_GAP + textWidth + HORIZONTAL_PADDING,
                VERTICAL_PADDING + contentHeight + VERTICAL_PADDING
        );
    }

    /**
     * Pulls the box fully onto the screen; a box larger than the screen gets a maximum offset of 0
     * and is pinned to the top-left corner.
     */
    public static Bounds clamp(int x, int y, int width, int height, int screenWidth, int screenHeight) {
        int maxX = Math.max(0, screenWidth - width);
        int maxY = Math.max(0, screenHeight - height);
        return new Bounds(
                Math.max(0, Math.min(maxX, x)),
                Math.max(0, Math.min(maxY, y)),
                width,
                height
        );
    }

    public record Size(int width, int height) {
    }

    public record Bounds(int x, int y, int width, int height) {
        public int iconX() {
            return x + HORIZONTAL_PADDING;
        }

        public int iconY() {
            // Centers the icon vertically, so a 13-high box puts it at y + 2.
            return y + (height - ICON_SIZE) / 2;
        }

        public int textX() {
            return iconX() + ICON_SIZE + ICON_GAP;
        }

        public int textY() {
            return y + (height - 9) / 2;
        }

        /**
         * All four edges count as inside.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX <= x + width
                    && mouseY >= y && mouseY <= y + height;
        }
    }
}
