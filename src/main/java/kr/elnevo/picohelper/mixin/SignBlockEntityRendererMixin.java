/*
 * Culls sign rendering in two independent hooks, each behind its own config switch. The first
 * cancels the whole sign by squared distance and view angle. The second cancels only the text, by
 * its own squared distance.
 */
package kr.elnevo.picohelper.mixin;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_10529;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2625;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_8242;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10529.class)
public abstract class SignBlockEntityRendererMixin {

    @Inject(method = "method_65820", at = @At("HEAD"), cancellable = true)
    private void picohelper$cullSign(
            class_2625 entity,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay,
            CallbackInfo ci
    ) {
        PicoHelperConfig config = PicoHelperConfig.get();
        if (!config.optimizeEnabled || !config.optimizeSign) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1773 == null || client.field_1773.method_19418() == null) return;

        class_243 cameraPos = client.field_1773.method_19418().method_19326();
        // The block center is used, so the distance is measured to the middle of the sign's block.
        class_243 signPos = class_243.method_24953(entity.method_11016());
        class_243 toSign = signPos.method_1020(cameraPos);

        double distanceSquared = toSign.method_1027();
        // Far signs are dropped before any angle math; a sign 16 blocks away is 256 squared and is
        // culled whenever the limit is below that.
        if (distanceSquared > config.renderDistanceSquared) {
            ci.cancel();
            return;
        }

        // A sign too close to normalize a direction to is always drawn.
        if (distanceSquared < 0.0001) return;

        // This is the same view-cone test as for item frames: camera forward is -Z rotated by the
        // camera rotation, and a dot product below the threshold puts the sign outside the cone.
        Vector3f forward = new Vector3f(0.0f, 0.0f, -1.0f);
        forward.rotate(client.field_1773.method_19418().method_23767());
        class_243 cameraForward = new class_243(forward.x(), forward.y(), forward.z()).method_1029();

        class_243 directionToSign = toSign.method_1029();
        double dot = cameraForward.method_1026(directionToSign);
        if (dot < config.viewDotThreshold) {
            ci.cancel();
        }
    }

    /**
     * Text is culled by distance alone, against a limit separate from the sign's, so a smaller
     * text limit lets the board keep drawing after its text disappears.
     */
    @Inject(method = "method_65828", at = @At("HEAD"), cancellable = true)
    private void picohelper$cullSignText(
            class_2338 pos,
            class_8242 signText,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int lineHeight,
            int lineWidth,
            boolean front,
            CallbackInfo ci
    ) {
        PicoHelperConfig config = PicoHelperConfig.get();
        if (!config.optimizeEnabled || !config.optimizeSignText) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1773 == null || client.field_1773.method_19418() == null) return;

        class_243 cameraPos = client.field_1773.method_19418().method_19326();
        // Takes the squared distance from the block center to the camera, so it compares directly
        // with the squared limit.
        if (class_243.method_24953(pos).method_1025(cameraPos) > config.signTextRenderDistanceSquared) {
            ci.cancel();
        }
    }
}
