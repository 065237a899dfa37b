/*
 * Skips drawing an item frame that is beyond the configured squared distance or outside the
 * camera's view cone, by cancelling the renderer at its start.
 */
package kr.elnevo.picohelper.mixin;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_10040;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_915;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_915.class)
public abstract class ItemFrameRendererMixin {
    @Inject(method = "method_3994", at = @At("HEAD"), cancellable = true)
    private void cullItemFrame(class_10040 state, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        PicoHelperConfig config = PicoHelperConfig.get();

        // Both the general switch and the item-frame switch must be on, and the camera checks stop
        // the hook when there is no camera yet.
        if (!config.optimizeEnabled || !config.optimizeItemFrame) return;
        if (client == null || client.field_1773 == null || client.field_1773.method_19418() == null) return;

        // The state's precomputed value is compared directly with the squared limit, so no square
        // root is needed.
        if (state.field_53332 > config.itemFrameRenderDistanceSquared) {
            ci.cancel();
            return;
        }

        class_243 cameraPos = client.field_1773.method_19418().method_19326();
        class_243 framePos = new class_243(state.field_53325, state.field_53326, state.field_53327);
        class_243 toFrame = framePos.method_1020(cameraPos);

        // A frame at the camera position has no direction to normalize, so it is drawn.
        if (toFrame.method_1027() < 0.0001) return;

        // Rotating -Z by the camera rotation gives the view direction. The dot product of two unit
        // vectors is the cosine of the angle between them, so a threshold of 0 culls anything more
        // than 90 degrees off-axis and 0.5 culls anything past 60 degrees.
        Vector3f forward = new Vector3f(0.0f, 0.0f, -1.0f);
        forward.rotate(client.field_1773.method_19418().method_23767());
        class_243 cameraForward = new class_243(forward.x(), forward.y(), forward.z()).method_1029();

        class_243 directionToFrame = toFrame.method_1029();
        double dot = cameraForward.method_1026(directionToFrame);
        if (dot < config.viewDotThreshold) {
            ci.cancel();
        }
    }
}
