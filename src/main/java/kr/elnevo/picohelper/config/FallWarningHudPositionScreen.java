/*
 * Screen for placing the fall warning HUD by dragging a preview box. Each frame draws the box, its
 * border, the icon, the text, a title and a hint. A left press inside the box starts a drag.
 * Moving stores the clamped top-left corner in the shared config, and releasing or closing saves
 * it. Closing shows the parent screen.
 */
package kr.elnevo.picohelper.config;

import kr.elnevo.picohelper.hud.FallWarningHudLayout;
import kr.elnevo.picohelper.hud.FallWarningHudStyle;
import kr.elnevo.picohelper.hud.FallWarningIconRenderer;
import kr.elnevo.picohelper.hud.RoundedHudBackground;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class FallWarningHudPositionScreen extends class_437 {
    private static final class_2561 PREVIEW_TEXT = class_2561.method_43471("hud.picohelper.fall_warning");
    private final class_437 parent;

    /**
     * True only between a left press inside the preview and the matching release. Drag events are
     * passed to the superclass otherwise.
     */
    private boolean dragging;
    private int dragOffsetX;
    private int dragOffsetY;

    public FallWarningHudPositionScreen(class_437 parent) {
        super(class_2561.method_43471("screen.picohelper.hud_position.title"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);

        FallWarningHudLayout.Bounds bounds = previewBounds();
        PicoHelperConfig config = PicoHelperConfig.get();

        if (config.fallWarningBackground) {
            RoundedHudBackground.fill(context, bounds, FallWarningHudStyle.backgroundColor(config));
        }

        // The border is white while hovered or dragged and grey otherwise. It stays lit if the
        // cursor outruns the box mid-drag.
        int borderColor = bounds.contains(mouseX, mouseY) || dragging ? 0xFFFFFFFF : 0xFF777777;
        RoundedHudBackground.border(context, bounds, borderColor);
        FallWarningIconRenderer.render(context, field_22793, bounds);
        context.method_51439(field_22793, PREVIEW_TEXT, bounds.textX(), bounds.textY(), FallWarningHudStyle.textColor(config), true);

        context.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFF);
        context.method_27534(
                field_22793,
                class_2561.method_43471("screen.picohelper.hud_position.hint"),
                field_22789 / 2,
                26,
                0xAAAAAA
        );
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        FallWarningHudLayout.Bounds bounds = previewBounds();
        if (button == 0 && bounds.contains(mouseX, mouseY)) {
            dragging = true;
            // Keeps the grab point under the cursor. A box at x 100 clicked at x 110 gives offset
            // 10, and a later cursor x of 150 places the box at 140.
            dragOffsetX = (int) mouseX - bounds.x();
            dragOffsetY = (int) mouseY - bounds.y();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!dragging || button != 0) {
            return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }

        int textWidth = field_22793.method_27525(PREVIEW_TEXT);
        FallWarningHudLayout.Size size = FallWarningHudLayout.size(textWidth, field_22793.field_2000);
        // The proposed corner, the box size, field_22789 and field_22790 go to
        // FallWarningHudLayout.clamp. Its returned x and y are what gets stored.
        FallWarningHudLayout.Bounds bounds = FallWarningHudLayout.clamp(
                (int) mouseX - dragOffsetX,
                (int) mouseY - dragOffsetY,
                size.width(),
                size.height(),
                field_22789,
                field_22790
        );

        PicoHelperConfig config = PicoHelperConfig.get();
        // Only the in-memory config changes here. The file is written on release or close, not on
        // every move.
        config.fallWarningHudX = bounds.x();
        config.fallWarningHudY = bounds.y();
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0 && dragging) {
            dragging = false;
            PicoHelperConfig.save();
            return true;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        PicoHelperConfig.save();
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    private FallWarningHudLayout.Bounds previewBounds() {
        // Recomputed on each call from the text width and font height. Rendering, hit testing and
        // drag start therefore share one rectangle.
        return FallWarningHudLayout.bounds(field_22789, field_22790, field_22793.method_27525(PREVIEW_TEXT), field_22793.field_2000);
    }
}
