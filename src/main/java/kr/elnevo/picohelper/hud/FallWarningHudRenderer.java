/*
 * Draws the fall warning on each call whenever FallWarningState reports one, and draws nothing
 * when it returns null. It gets the box from the layout, then paints the optional background, the
 * icon and finally the shadowed message, in that order so each layer lands on top of the one
 * before.
 */
package kr.elnevo.picohelper.hud;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class FallWarningHudRenderer {
    private FallWarningHudRenderer() {
    }

    public static void render(class_332 context) {
        // Null covers a disabled config, no player or world, no ground below, and a drop below the
        // threshold.
        FallWarningState state = FallWarningState.current();
        if (state == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        FallWarningHudLayout.Bounds bounds = FallWarningHudLayout.bounds(
                context,
                client.field_1772,
                state.message()
        );
        PicoHelperConfig config = PicoHelperConfig.get();
        if (config.fallWarningBackground) {
            RoundedHudBackground.fill(context, bounds, FallWarningHudStyle.backgroundColor(config));
        }
        FallWarningIconRenderer.render(context, client.field_1772, bounds);
        context.method_51439(
                client.field_1772,
                state.message(),
                bounds.textX(),
                bounds.textY(),
                FallWarningHudStyle.textColor(config),
                true
        );
    }
}
